/*
 * Exposes BuyerVerificationModule's updateVerificationService binding to Dagger. When get is
 * called, it takes a Retrofit from its provider and passes it to the module's shared INSTANCE to
 * produce the UpdateVerificationService.
 */
package sqip.internal.verification;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sqip.internal.verification.update.UpdateVerificationService;

import javax.inject.Provider;

@DaggerGenerated
public final class BuyerVerificationModule_UpdateVerificationServiceFactory implements Factory<UpdateVerificationService> {
  private final Provider<Retrofit> retrofitProvider;

  public BuyerVerificationModule_UpdateVerificationServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateVerificationService get() {
    return updateVerificationService(retrofitProvider.get());
  }

  public static BuyerVerificationModule_UpdateVerificationServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BuyerVerificationModule_UpdateVerificationServiceFactory(retrofitProvider);
  }

  public static UpdateVerificationService updateVerificationService(
      Retrofit retrofit) {
    // A null result from the module makes checkNotNullFromProvides throw a NullPointerException
    // here, before any injected consumer receives it.
    return Preconditions.checkNotNullFromProvides(BuyerVerificationModule.INSTANCE.updateVerificationService(retrofit));
  }
}
