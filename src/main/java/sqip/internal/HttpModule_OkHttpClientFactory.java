/*
 * Dagger factory for the OkHttpClient: it keeps providers for the certificate set, the header
 * interceptor and the gzip interceptor, and each get() resolves all three and hands them to
 * HttpModule.okHttpClient, which wires the TLS socket factory and adds the two interceptors in
 * that order.
 */
package sqip.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.tls.HandshakeCertificates;

import javax.inject.Provider;

@DaggerGenerated
public final class HttpModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HandshakeCertificates> squareTruststoreProvider;

  private final Provider<SquareHeadersInterceptor> squareHeadersInterceptorProvider;

  private final Provider<GzipRequestInterceptor> gzipRequestInterceptorProvider;

  public HttpModule_OkHttpClientFactory(Provider<HandshakeCertificates> squareTruststoreProvider,
      Provider<SquareHeadersInterceptor> squareHeadersInterceptorProvider,
      Provider<GzipRequestInterceptor> gzipRequestInterceptorProvider) {
    this.squareTruststoreProvider = squareTruststoreProvider;
    this.squareHeadersInterceptorProvider = squareHeadersInterceptorProvider;
    this.gzipRequestInterceptorProvider = gzipRequestInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The arguments must stay in this order to match the static okHttpClient signature; each call
    // builds a separate client with its own connection pool.
    return okHttpClient(squareTruststoreProvider.get(), squareHeadersInterceptorProvider.get(), gzipRequestInterceptorProvider.get());
  }

  public static HttpModule_OkHttpClientFactory create(Provider<HandshakeCertificates> squareTruststoreProvider,
      Provider<SquareHeadersInterceptor> squareHeadersInterceptorProvider,
      Provider<GzipRequestInterceptor> gzipRequestInterceptorProvider) {
    return new HttpModule_OkHttpClientFactory(squareTruststoreProvider, squareHeadersInterceptorProvider, gzipRequestInterceptorProvider);
  }

  /**
   * Direct entry point that bypasses the providers; a null client throws NullPointerException.
   */
  public static OkHttpClient okHttpClient(HandshakeCertificates squareTruststore, SquareHeadersInterceptor squareHeadersInterceptor, GzipRequestInterceptor gzipRequestInterceptor) {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.okHttpClient(squareTruststore, squareHeadersInterceptor, gzipRequestInterceptor));
  }
}
