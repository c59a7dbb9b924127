/*
 * Exposes BuyerVerificationModule's verificationErrorConverter binding to Dagger. When get is
 * called, it takes a Retrofit from its provider and asks the module's INSTANCE for a Retrofit
 * Converter that turns an OkHttp ResponseBody into a ConnectErrorResponse.
 */
package sqip.internal.verification;

import retrofit2.Converter;
import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.ResponseBody;

import javax.inject.Provider;

@DaggerGenerated
public final class BuyerVerificationModule_VerificationErrorConverterFactory implements Factory<Converter<ResponseBody, ConnectErrorResponse>> {
  private final Provider<Retrofit> retrofitProvider;

  public BuyerVerificationModule_VerificationErrorConverterFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Converter<ResponseBody, ConnectErrorResponse> get() {
    return verificationErrorConverter(retrofitProvider.get());
  }

  public static BuyerVerificationModule_VerificationErrorConverterFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BuyerVerificationModule_VerificationErrorConverterFactory(retrofitProvider);
  }

  public static Converter<ResponseBody, ConnectErrorResponse> verificationErrorConverter(
      Retrofit retrofit) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so the
    // handler never receives a null converter.
    return Preconditions.checkNotNullFromProvides(BuyerVerificationModule.INSTANCE.verificationErrorConverter(retrofit));
  }
}
