/*
 * Dagger factory for ConnectivityManager: get() takes the Application from its provider and asks
 * HttpModule for the system connectivity service; checkNotNullFromProvides throws
 * NullPointerException if that comes back null.
 */
package sqip.internal;

import android.app.Application;
import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class HttpModule_ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Application> applicationProvider;

  public HttpModule_ConnectivityManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityManager get() {
    // The Application is fetched anew on each get(), so no instance is held between calls.
    return connectivityManager(applicationProvider.get());
  }

  public static HttpModule_ConnectivityManagerFactory create(Provider<Application> applicationProvider) {
    return new HttpModule_ConnectivityManagerFactory(applicationProvider);
  }

  public static ConnectivityManager connectivityManager(Application application) {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.connectivityManager(application));
  }
}
