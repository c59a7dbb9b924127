/*
 * Dagger factory for ApkInfo: each get() takes an Application from its provider and builds a new
 * ApkInfo around it, so the lazily read version name is cached per instance, not shared between
 * instances.
 */
package sqip.internal;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ApkInfo_Factory implements Factory<ApkInfo> {
  private final Provider<Application> applicationProvider;

  public ApkInfo_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApkInfo get() {
    return newInstance(applicationProvider.get());
  }

  public static ApkInfo_Factory create(Provider<Application> applicationProvider) {
    return new ApkInfo_Factory(applicationProvider);
  }

  /**
   * Builds an ApkInfo directly, without going through a provider.
   */
  public static ApkInfo newInstance(Application application) {
    return new ApkInfo(application);
  }
}
