/*
 * Dagger factory for the installer-name String: get() passes the current Application to
 * HttpModule, which maps a missing installer to an empty string, so checkNotNullFromProvides does
 * not fail when no installer is recorded.
 */
package sqip.internal;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class HttpModule_InstallerPackageNameFactory implements Factory<String> {
  private final Provider<Application> applicationProvider;

  public HttpModule_InstallerPackageNameFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    // Looked up on each get(), with the Application taken from the provider at that moment.
    return installerPackageName(applicationProvider.get());
  }

  public static HttpModule_InstallerPackageNameFactory create(Provider<Application> applicationProvider) {
    return new HttpModule_InstallerPackageNameFactory(applicationProvider);
  }

  public static String installerPackageName(Application application) {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.installerPackageName(application));
  }
}
