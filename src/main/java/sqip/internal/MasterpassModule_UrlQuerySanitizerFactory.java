/*
 * Wraps MasterpassModule.urlQuerySanitizer() as a Dagger Factory. get() calls the static helper,
 * which asks the stored module each time and rejects a null result. The component memoizes it
 * through DoubleCheck and feeds it to the URL parser factory.
 */
package sqip.internal;

import android.net.UrlQuerySanitizer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class MasterpassModule_UrlQuerySanitizerFactory implements Factory<UrlQuerySanitizer> {
  private final MasterpassModule module;

  public MasterpassModule_UrlQuerySanitizerFactory(MasterpassModule module) {
    this.module = module;
  }

  @Override
  public UrlQuerySanitizer get() {
    return urlQuerySanitizer(module);
  }

  public static MasterpassModule_UrlQuerySanitizerFactory create(MasterpassModule module) {
    return new MasterpassModule_UrlQuerySanitizerFactory(module);
  }

  /**
   * Static form usable without a factory instance. The module's result is passed through Preconditions.checkNotNullFromProvides
   * before being returned.
   */
  public static UrlQuerySanitizer urlQuerySanitizer(MasterpassModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.urlQuerySanitizer());
  }
}
