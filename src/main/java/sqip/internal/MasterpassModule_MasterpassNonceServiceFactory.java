package sqip.internal;

import b10.t_2;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.o_2;

import sqip.internal.nonce.CreateMasterpassNonceService;

import yq.c_2;

/**
 * Factory for the Masterpass nonce service. The Retrofit provider is queried on every get(), so
 * the service is built from whatever Retrofit that provider returns at that time.
 */
@e_2
public final class MasterpassModule_MasterpassNonceServiceFactory implements h_2<CreateMasterpassNonceService> {
  private final MasterpassModule module;

  private final c_2<t_2> retrofitProvider;

  public MasterpassModule_MasterpassNonceServiceFactory(MasterpassModule module,
      c_2<t_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CreateMasterpassNonceService get() {
    return masterpassNonceService(module, retrofitProvider.get());
  }

  public static MasterpassModule_MasterpassNonceServiceFactory create(MasterpassModule module,
      c_2<t_2> retrofitProvider) {
    return new MasterpassModule_MasterpassNonceServiceFactory(module, retrofitProvider);
  }

  /**
   * Static form usable without a factory instance. The module's result is passed through o_2.f
   * before being returned.
   */
  public static CreateMasterpassNonceService masterpassNonceService(MasterpassModule instance,
      t_2 retrofit) {
    return o_2.f(instance.masterpassNonceService(retrofit));
  }
}
