/*
 * Builds the Masterpass nonce service by handing a Retrofit to
 * MasterpassModule.masterpassNonceService. The factory keeps the module and a Retrofit provider.
 * get() resolves that provider and delegates to the static method, which rejects a null result.
 * Nothing is cached here, so each get() asks the module again unless the caller wraps the factory
 * in DoubleCheck, as the component does.
 */
package sqip.internal;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sqip.internal.nonce.CreateMasterpassNonceService;

import javax.inject.Provider;

@DaggerGenerated
public final class MasterpassModule_MasterpassNonceServiceFactory implements Factory<CreateMasterpassNonceService> {
  private final MasterpassModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MasterpassModule_MasterpassNonceServiceFactory(MasterpassModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CreateMasterpassNonceService get() {
    // The Retrofit is resolved once per get(), before the module method runs.
    return masterpassNonceService(module, retrofitProvider.get());
  }

  public static MasterpassModule_MasterpassNonceServiceFactory create(MasterpassModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MasterpassModule_MasterpassNonceServiceFactory(module, retrofitProvider);
  }

  /**
   * Static form usable without a factory instance. The module's result is passed through Preconditions.checkNotNullFromProvides
   * before being returned.
   */
  public static CreateMasterpassNonceService masterpassNonceService(MasterpassModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.masterpassNonceService(retrofit));
  }
}
