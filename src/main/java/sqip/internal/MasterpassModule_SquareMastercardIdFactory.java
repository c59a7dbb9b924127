package sqip.internal;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.o_2;

/**
 * Factory for the ID string from MasterpassModule. DaggerMasterpassComponent calls the static
 * method directly instead of holding this factory.
 */
@e_2
public final class MasterpassModule_SquareMastercardIdFactory implements h_2<String> {
  private final MasterpassModule module;

  public MasterpassModule_SquareMastercardIdFactory(MasterpassModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return squareMastercardId(module);
  }

  public static MasterpassModule_SquareMastercardIdFactory create(MasterpassModule module) {
    return new MasterpassModule_SquareMastercardIdFactory(module);
  }

  /**
   * The module's result is passed through o_2.f before being returned.
   */
  public static String squareMastercardId(MasterpassModule instance) {
    return o_2.f(instance.squareMastercardId());
  }
}
