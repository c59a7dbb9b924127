/*
 * Dagger factory for HandshakeCertificates: get() passes the current Application to
 * HttpModule.squareTruststore, which builds a certificate set from the platform's trusted roots.
 * Nothing is cached here, so each call builds a new set for whichever OkHttpClient is being made.
 */
package sqip.internal;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.tls.HandshakeCertificates;

import javax.inject.Provider;

@DaggerGenerated
public final class HttpModule_SquareTruststoreFactory implements Factory<HandshakeCertificates> {
  private final Provider<Application> applicationProvider;

  public HttpModule_SquareTruststoreFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HandshakeCertificates get() {
    return squareTruststore(applicationProvider.get());
  }

  public static HttpModule_SquareTruststoreFactory create(Provider<Application> applicationProvider) {
    return new HttpModule_SquareTruststoreFactory(applicationProvider);
  }

  public static HandshakeCertificates squareTruststore(Application application) {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.squareTruststore(application));
  }
}
