/*
 * Wraps MasterpassModule.squareMastercardId() as a Factory<String> that asks the module again on
 * each get(). The component skips the factory object and calls the static squareMastercardId
 * method directly each time it builds a controller.
 */
package sqip.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class MasterpassModule_SquareMastercardIdFactory implements Factory<String> {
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
   * The module's result is passed through Preconditions.checkNotNullFromProvides before being returned.
   */
  public static String squareMastercardId(MasterpassModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.squareMastercardId());
  }
}
