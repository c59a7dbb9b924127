/*
 * Dagger factory for Retrofit: each get() resolves an OkHttpClient, a Moshi and the base-URL
 * String, here held as paymentUrlProvider, and passes them to HttpModule.retrofit, which sets the
 * base URL, the client and a Moshi converter.
 */
package sqip.internal;

import retrofit2.Retrofit;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

@DaggerGenerated
public final class HttpModule_RetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<String> paymentUrlProvider;

  public HttpModule_RetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<String> paymentUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
    this.paymentUrlProvider = paymentUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Resolved on every call, so each Retrofit is built from freshly provided client, converter
    // and URL.
    return retrofit(okHttpClientProvider.get(), moshiProvider.get(), paymentUrlProvider.get());
  }

  public static HttpModule_RetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<String> paymentUrlProvider) {
    return new HttpModule_RetrofitFactory(okHttpClientProvider, moshiProvider, paymentUrlProvider);
  }

  /**
   * Retrofit.Builder.baseUrl rejects a URL whose path does not end in a slash, so the string must
   * end with one.
   */
  public static Retrofit retrofit(OkHttpClient okHttpClient, Moshi moshi, String paymentUrl) {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.retrofit(okHttpClient, moshi, paymentUrl));
  }
}
