/*
 * Builds the WebViewManager from a Masterpass web view client and a CookieManager via
 * MasterpassModule.webViewManager. The factory holds the module plus one provider for each input.
 * get() resolves both and passes them to the static helper, which rejects a null manager. Nothing
 * is cached here, so the component wraps this factory in DoubleCheck, which also means its
 * unmemoized web view client provider is asked only once.
 */
package sqip.internal;

import android.webkit.CookieManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sqip.internal.webview.MasterpassWebViewClient;
import sqip.internal.webview.WebViewManager;

import javax.inject.Provider;

@DaggerGenerated
public final class MasterpassModule_WebViewManagerFactory implements Factory<WebViewManager> {
  private final MasterpassModule module;

  private final Provider<MasterpassWebViewClient> masterpassWebViewClientProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  public MasterpassModule_WebViewManagerFactory(MasterpassModule module,
      Provider<MasterpassWebViewClient> masterpassWebViewClientProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.module = module;
    this.masterpassWebViewClientProvider = masterpassWebViewClientProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public WebViewManager get() {
    // The client provider is resolved before the cookie manager provider, so any cost or exception
    // from building the client comes first.
    return webViewManager(module, masterpassWebViewClientProvider.get(), cookieManagerProvider.get());
  }

  public static MasterpassModule_WebViewManagerFactory create(MasterpassModule module,
      Provider<MasterpassWebViewClient> masterpassWebViewClientProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new MasterpassModule_WebViewManagerFactory(module, masterpassWebViewClientProvider, cookieManagerProvider);
  }

  /**
   * Argument order must follow the module method: client first, then cookie manager. The result is
   * passed through Preconditions.checkNotNullFromProvides before being returned.
   */
  public static WebViewManager webViewManager(MasterpassModule instance,
      MasterpassWebViewClient masterpassWebViewClient, CookieManager cookieManager) {
    return Preconditions.checkNotNullFromProvides(instance.webViewManager(masterpassWebViewClient, cookieManager));
  }
}
