/*
 * Exposes BuyerVerificationModule's createVerificationService binding to Dagger. When get is
 * called, it takes a Retrofit from its provider and passes it to the module's shared INSTANCE to
 * obtain the CreateVerificationService.
 */
package sqip.internal.verification;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sqip.internal.verification.create.CreateVerificationService;

import javax.inject.Provider;

@DaggerGenerated
public final class BuyerVerificationModule_CreateVerificationServiceFactory implements Factory<CreateVerificationService> {
  private final Provider<Retrofit> retrofitProvider;

  public BuyerVerificationModule_CreateVerificationServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CreateVerificationService get() {
    return createVerificationService(retrofitProvider.get());
  }

  public static BuyerVerificationModule_CreateVerificationServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BuyerVerificationModule_CreateVerificationServiceFactory(retrofitProvider);
  }

  public static CreateVerificationService createVerificationService(
      Retrofit retrofit) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException if the module returns
    // null, so the failure surfaces at injection.
    return Preconditions.checkNotNullFromProvides(BuyerVerificationModule.INSTANCE.createVerificationService(retrofit));
  }
}
