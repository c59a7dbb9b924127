/*
 * Dagger factory for the SDK's preferences: get() asks the current Application for the private
 * file named "sqip" via HttpModule; Android returns the same instance for a given name within a
 * process, so repeated gets share one store.
 */
package sqip.internal;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class HttpModule_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Application> applicationProvider;

  public HttpModule_SharedPreferencesFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is taken from its provider at call time.
    return sharedPreferences(applicationProvider.get());
  }

  public static HttpModule_SharedPreferencesFactory create(Provider<Application> applicationProvider) {
    return new HttpModule_SharedPreferencesFactory(applicationProvider);
  }

  public static SharedPreferences sharedPreferences(Application application) {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.sharedPreferences(application));
  }
}
