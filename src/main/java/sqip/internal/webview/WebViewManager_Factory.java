/*
 * Builds a WebViewManager for Dagger from a MasterpassWebViewClient provider and an Android
 * CookieManager provider. When get is called, it takes one value from each provider and passes
 * both to newInstance, which calls the manager's constructor.
 */
package sqip.internal.webview;

import android.webkit.CookieManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class WebViewManager_Factory implements Factory<WebViewManager> {
  private final Provider<MasterpassWebViewClient> masterpassWebViewClientProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  public WebViewManager_Factory(Provider<MasterpassWebViewClient> masterpassWebViewClientProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.masterpassWebViewClientProvider = masterpassWebViewClientProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public WebViewManager get() {
    // A new manager is built on every call, and through the client provider it may also receive a
    // new MasterpassWebViewClient each time.
    return newInstance(masterpassWebViewClientProvider.get(), cookieManagerProvider.get());
  }

  public static WebViewManager_Factory create(
      Provider<MasterpassWebViewClient> masterpassWebViewClientProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new WebViewManager_Factory(masterpassWebViewClientProvider, cookieManagerProvider);
  }

  public static WebViewManager newInstance(MasterpassWebViewClient masterpassWebViewClient,
      CookieManager cookieManager) {
    return new WebViewManager(masterpassWebViewClient, cookieManager);
  }
}
