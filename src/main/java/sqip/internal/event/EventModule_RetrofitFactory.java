/*
 * Dagger factory for the events Retrofit. get() pulls an OkHttpClient, a Moshi and the events URL
 * string from three providers and passes them, in that order, to EventModule.retrofit, which
 * delegates to HttpModule.retrofit. The static retrofit method offers the same path to callers
 * that already hold the three values.
 */
package sqip.internal.event;

import retrofit2.Retrofit;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

@DaggerGenerated
public final class EventModule_RetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * The URL comes from a plain String provider and is passed on unchecked, so any validation of it
   * happens downstream in HttpModule.retrofit or Retrofit.
   */
  private final Provider<String> eventsUrlProvider;

  public EventModule_RetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<String> eventsUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
    this.eventsUrlProvider = eventsUrlProvider;
  }

  @Override
  public Retrofit get() {
    return retrofit(okHttpClientProvider.get(), moshiProvider.get(), eventsUrlProvider.get());
  }

  public static EventModule_RetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<String> eventsUrlProvider) {
    return new EventModule_RetrofitFactory(okHttpClientProvider, moshiProvider, eventsUrlProvider);
  }

  public static Retrofit retrofit(OkHttpClient okHttpClient, Moshi moshi, String eventsUrl) {
    return Preconditions.checkNotNullFromProvides(EventModule.INSTANCE.retrofit(okHttpClient, moshi, eventsUrl));
  }
}
