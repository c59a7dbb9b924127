/*
 * Dagger factory for the JSON adapter of CreateCardNonceErrorResponse: get() pulls a Moshi from
 * its provider and asks HttpModule for the adapter of that class. Because the Moshi binding
 * carries no scope, each get() may build a new Moshi before the adapter lookup; a null adapter
 * fails with NullPointerException.
 */
package sqip.internal;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sqip.internal.nonce.CreateCardNonceErrorResponse;

import javax.inject.Provider;

@DaggerGenerated
public final class HttpModule_CreateCardNonceErrorResponseAdapterFactory implements Factory<JsonAdapter<CreateCardNonceErrorResponse>> {
  private final Provider<Moshi> moshiProvider;

  public HttpModule_CreateCardNonceErrorResponseAdapterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<CreateCardNonceErrorResponse> get() {
    return createCardNonceErrorResponseAdapter(moshiProvider.get());
  }

  public static HttpModule_CreateCardNonceErrorResponseAdapterFactory create(Provider<Moshi> moshiProvider) {
    return new HttpModule_CreateCardNonceErrorResponseAdapterFactory(moshiProvider);
  }

  public static JsonAdapter<CreateCardNonceErrorResponse> createCardNonceErrorResponseAdapter(Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.createCardNonceErrorResponseAdapter(moshi));
  }
}
