package sqip.internal;

import android.net.UrlQuerySanitizer;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.o_2;

/**
 * Factory for the UrlQuerySanitizer that MasterpassModule supplies. The module method takes no
 * arguments, so get() needs only the module.
 */
@e_2
public final class MasterpassModule_UrlQuerySanitizerFactory implements h_2<UrlQuerySanitizer> {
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
   * Static form usable without a factory instance. The module's result is passed through o_2.f
   * before being returned.
   */
  public static UrlQuerySanitizer urlQuerySanitizer(MasterpassModule instance) {
    return o_2.f(instance.urlQuerySanitizer());
  }
}
