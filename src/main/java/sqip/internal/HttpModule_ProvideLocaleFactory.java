/*
 * Dagger factory for Locale: each get() reads the Application's current configuration locale
 * through HttpModule, so a consumer holding this as a Provider sees a language change on its next
 * get().
 */
package sqip.internal;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

@DaggerGenerated
public final class HttpModule_ProvideLocaleFactory implements Factory<Locale> {
  private final Provider<Application> applicationProvider;

  public HttpModule_ProvideLocaleFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Locale get() {
    return provideLocale(applicationProvider.get());
  }

  public static HttpModule_ProvideLocaleFactory create(Provider<Application> applicationProvider) {
    return new HttpModule_ProvideLocaleFactory(applicationProvider);
  }

  /**
   * A null locale from the configuration is turned into NullPointerException here.
   */
  public static Locale provideLocale(Application application) {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.provideLocale(application));
  }
}
