package sqip.internal;

import android.webkit.CookieManager;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.o_2;

import sqip.internal.webview.MasterpassWebViewClient;
import sqip.internal.webview.WebViewManager;

import yq.c_2;

/**
 * Factory for the WebViewManager. On every get() it pulls a web view client and a cookie manager
 * from their providers and passes both to the module.
 */
@e_2
public final class MasterpassModule_WebViewManagerFactory implements h_2<WebViewManager> {
  private final MasterpassModule module;

  private final c_2<MasterpassWebViewClient> masterpassWebViewClientProvider;

  private final c_2<CookieManager> cookieManagerProvider;

  public MasterpassModule_WebViewManagerFactory(MasterpassModule module,
      c_2<MasterpassWebViewClient> masterpassWebViewClientProvider,
      c_2<CookieManager> cookieManagerProvider) {
    this.module = module;
    this.masterpassWebViewClientProvider = masterpassWebViewClientProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public WebViewManager get() {
    // Both providers are queried on each call. Whether the client and cookie manager are new or
    // shared depends on those providers.
    return webViewManager(module, masterpassWebViewClientProvider.get(), cookieManagerProvider.get());
  }

  public static MasterpassModule_WebViewManagerFactory create(MasterpassModule module,
      c_2<MasterpassWebViewClient> masterpassWebViewClientProvider,
      c_2<CookieManager> cookieManagerProvider) {
    return new MasterpassModule_WebViewManagerFactory(module, masterpassWebViewClientProvider, cookieManagerProvider);
  }

  /**
   * Argument order must follow the module method: client first, then cookie manager. The result is
   * passed through o_2.f before being returned.
   */
  public static WebViewManager webViewManager(MasterpassModule instance,
      MasterpassWebViewClient masterpassWebViewClient, CookieManager cookieManager) {
    return o_2.f(instance.webViewManager(masterpassWebViewClient, cookieManager));
  }
}
