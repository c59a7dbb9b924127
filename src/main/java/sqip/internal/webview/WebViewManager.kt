/*
 * Gives the first Masterpass web view, and every child window it opens, the same settings, cookie
 * policy and navigation client. Each view gets a chrome client whose handler is bound to that
 * view, so children can open further windows in turn. All views share the single injected
 * MasterpassWebViewClient, so every navigation passes through the same host checks.
 */
package sqip.internal.webview

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import javax.inject.Inject

internal class WebViewManager @Inject constructor(
    private val masterpassWebViewClient: MasterpassWebViewClient,
    private val cookieManager: CookieManager
) {
    private fun createOnCreateWindowHandler(webView: WebView): OnCreateWindowHandler {
        return object : OnCreateWindowHandler {
            override fun createWebView(context: Context, isSRCi: Boolean): WebView {
                return addChildWebView(context, isSRCi)
            }

            override fun scrollParentViewToTop() {
                // Scrolls the view this handler was built for, which is the parent of any window
                // the handler creates.
                webView.scrollTo(0, 0)
            }
        }
    }

    private fun addChildWebView(context: Context, isSRCi: Boolean): WebView {
        val childWebView = WebView(context).also {
            applyMastercardWebViewSettings(it)
        }
        // Each child gets its own handler, so it can open further windows. Its flag is the isSRCi
        // that the window was asked for with.
        childWebView.webChromeClient = MasterpassWebChromeClient(isSRCi, createOnCreateWindowHandler(childWebView))
        return childWebView
    }

    fun setUpFirstWebview(webView: WebView) {
        applyMastercardWebViewSettings(webView)
        // The root view is given false for isSRCi; only child windows carry the requested flag.
        webView.webChromeClient =
            MasterpassWebChromeClient(false, createOnCreateWindowHandler(webView))
    }

    private fun applyMastercardWebViewSettings(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true // allow child webview
            setSupportMultipleWindows(true) // allow child webview
            setSupportZoom(false)
            builtInZoomControls = true
            displayZoomControls = false
        }
        // Third-party cookies are enabled per view, so each child view needs this call as well.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        webView.webViewClient = masterpassWebViewClient
    }
}
