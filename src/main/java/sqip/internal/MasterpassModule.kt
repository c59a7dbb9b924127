/*
 * Supplies the pieces of the wallet checkout's web flow: the process CookieManager, a
 * Retrofit-built nonce service, a URL parser with a permissive query sanitizer, a fixed checkout
 * id, and a WebViewManager that pairs the web view client with the cookie manager.
 */
package sqip.internal

import android.net.UrlQuerySanitizer
import android.webkit.CookieManager
import dagger.Module
import dagger.Provides
import javax.inject.Qualifier
import retrofit2.Retrofit
import sqip.internal.nonce.CreateMasterpassNonceService
import sqip.internal.webview.MasterpassUrlParser
import sqip.internal.webview.MasterpassWebViewClient
import sqip.internal.webview.WebViewManager

@Module
internal class MasterpassModule {
  @Qualifier
  @Retention(AnnotationRetention.RUNTIME)
  annotation class SquareMastercardId

  @Provides fun cookieManager(): CookieManager = CookieManager.getInstance()

  /**
   * Retrofit turns the annotated service interface into a working implementation over the shared
   * client.
   */
  @Provides
  fun masterpassNonceService(retrofit: Retrofit): CreateMasterpassNonceService =
    retrofit.create(CreateMasterpassNonceService::class.java)

  @Provides
  fun masterpassUrlParser(urlQuerySanitizer: UrlQuerySanitizer) = MasterpassUrlParser(urlQuerySanitizer)

  /** The checkout id the merchant holds with the wallet. */
  @Provides @SquareMastercardId fun squareMastercardId() = "6e2f3c1b9a8d4e7f"

  /** Keeps every query parameter, with any character but NUL. */
  @Provides
  fun urlQuerySanitizer() = UrlQuerySanitizer().apply {
    // Without this, UrlQuerySanitizer drops every parameter that was not registered by name.
    allowUnregisteredParamaters = true
    unregisteredParameterValueSanitizer = UrlQuerySanitizer.getAllButNulLegal()
  }

  @Provides
  fun webViewManager(masterpassWebViewClient: MasterpassWebViewClient, cookieManager: CookieManager) =
    WebViewManager(masterpassWebViewClient, cookieManager)
}
