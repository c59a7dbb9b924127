/*
 * Dagger factory for Resources: each get() asks its Application provider for the current
 * Application and returns that application's resources, turning a null result into
 * NullPointerException.
 */
package sqip.internal;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AndroidModule_ResourcesFactory implements Factory<Resources> {
  private final Provider<Application> applicationProvider;

  /**
   * Holds only the provider, so no Application is needed until get() runs.
   */
  public AndroidModule_ResourcesFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Resources get() {
    return resources(applicationProvider.get());
  }

  public static AndroidModule_ResourcesFactory create(Provider<Application> applicationProvider) {
    return new AndroidModule_ResourcesFactory(applicationProvider);
  }

  public static Resources resources(Application application) {
    return Preconditions.checkNotNullFromProvides(AndroidModule.INSTANCE.resources(application));
  }
}
