/*
 * Answers window-open requests with full-size child WebViews that come from OnCreateWindowHandler,
 * which is also told to scroll the parent to the top.
 */
package sqip.internal.webview

import android.os.Message
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Opens the windows a page asks for as child WebViews laid over the page.
 */
internal class MasterpassWebChromeClient(
    val isSRCi: Boolean,
    private val onCreateWindowHandler: OnCreateWindowHandler
) : WebChromeClient() {

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        val child = onCreateWindowHandler.createWebView(view.context, isSRCi)
        view.addView(child, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        (resultMsg.obj as WebView.WebViewTransport).webView = child
        resultMsg.sendToTarget()
        onCreateWindowHandler.scrollParentViewToTop()
        return true
    }

    override fun onCloseWindow(window: WebView) {
        (window.parent as? ViewGroup)?.removeView(window)
    }
}
