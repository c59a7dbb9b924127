/*
 * Dagger factory for the device id String: get() fetches the preferences and lets HttpModule read
 * "device_id", writing a new random UUID there when it is absent. Example: on a fresh install the
 * first get() stores a UUID, and every later get() returns that same UUID.
 */
package sqip.internal;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class HttpModule_SquareDeviceIdFactory implements Factory<String> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public HttpModule_SquareDeviceIdFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public String get() {
    return squareDeviceId(sharedPreferencesProvider.get());
  }

  public static HttpModule_SquareDeviceIdFactory create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HttpModule_SquareDeviceIdFactory(sharedPreferencesProvider);
  }

  public static String squareDeviceId(SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.squareDeviceId(sharedPreferences));
  }
}
