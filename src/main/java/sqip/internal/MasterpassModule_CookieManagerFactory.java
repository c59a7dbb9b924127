/*
 * Adapts MasterpassModule.cookieManager() to Dagger's Factory. get() asks the stored module on
 * every call and caches nothing, so any sharing is up to the caller. The component wraps
 * create()'s result in DoubleCheck to obtain one CookieManager.
 */
package sqip.internal;

import android.webkit.CookieManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class MasterpassModule_CookieManagerFactory implements Factory<CookieManager> {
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
   * The module's result is passed through Preconditions.checkNotNullFromProvides before being returned.
   */
  public static CookieManager cookieManager(MasterpassModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.cookieManager());
  }
}
