/*
 * Dagger factory for SquareHeadersInterceptor: get() resolves the device id String right away but
 * passes the Locale provider itself, so the interceptor reads the locale on each request rather
 * than once. create() stores both providers; newInstance builds the interceptor directly from
 * given values.
 */
package sqip.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

@DaggerGenerated
public final class SquareHeadersInterceptor_Factory implements Factory<SquareHeadersInterceptor> {
  private final Provider<String> squareDeviceIdProvider;

  private final Provider<Locale> localeProvider;

  public SquareHeadersInterceptor_Factory(Provider<String> squareDeviceIdProvider,
      Provider<Locale> localeProvider) {
    this.squareDeviceIdProvider = squareDeviceIdProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public SquareHeadersInterceptor get() {
    return newInstance(squareDeviceIdProvider.get(), localeProvider);
  }

  public static SquareHeadersInterceptor_Factory create(Provider<String> squareDeviceIdProvider,
      Provider<Locale> localeProvider) {
    return new SquareHeadersInterceptor_Factory(squareDeviceIdProvider, localeProvider);
  }

  public static SquareHeadersInterceptor newInstance(String squareDeviceId, Provider<Locale> locale) {
    return new SquareHeadersInterceptor(squareDeviceId, locale);
  }
}
