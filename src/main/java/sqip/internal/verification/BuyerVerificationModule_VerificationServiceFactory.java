/*
 * Hands Dagger the VerificationService built by BuyerVerificationModule.INSTANCE, which needs no
 * dependencies. This class itself has no state, so one lazily created instance serves every
 * caller.
 */
package sqip.internal.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sqip.internal.verification.service.VerificationService;

@DaggerGenerated
public final class BuyerVerificationModule_VerificationServiceFactory implements Factory<VerificationService> {
  @Override
  public VerificationService get() {
    return verificationService();
  }

  public static BuyerVerificationModule_VerificationServiceFactory create() {
    // The nested holder class is initialized on first access, so the shared factory is created
    // lazily and the JVM makes that creation thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static VerificationService verificationService() {
    // The module method is called again on every get, and a null result is rejected with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(BuyerVerificationModule.INSTANCE.verificationService());
  }

  public static final class InstanceHolder {
    private static final BuyerVerificationModule_VerificationServiceFactory INSTANCE = new BuyerVerificationModule_VerificationServiceFactory();

    private InstanceHolder() {}
  }
}
