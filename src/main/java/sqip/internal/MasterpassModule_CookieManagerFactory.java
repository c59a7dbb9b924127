package sqip.internal;

import android.webkit.CookieManager;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.o_2;

/**
 * Factory for the cookie manager that MasterpassModule supplies. get() delegates to the static
 * method, which the component can also call without an instance.
 */
@e_2
public final class MasterpassModule_CookieManagerFactory implements h_2<CookieManager> {
  private final MasterpassModule module;

  public MasterpassModule_CookieManagerFactory(MasterpassModule module) {
    this.module = module;
  }

  @Override
  public CookieManager get() {
    return cookieManager(module);
  }

  public static MasterpassModule_CookieManagerFactory create(MasterpassModule module) {
    return new MasterpassModule_CookieManagerFactory(module);
  }

  /**
   * The module's result is passed through o_2.f before being returned.
   */
  public static CookieManager cookieManager(MasterpassModule instance) {
    return o_2.f(instance.cookieManager());
  }
}
