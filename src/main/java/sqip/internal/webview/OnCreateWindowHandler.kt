/*
 * Callbacks for creating a child web view and for scrolling the parent view to the top.
 */
package sqip.internal.webview

import android.content.Context
import android.webkit.WebView

internal interface OnCreateWindowHandler {
    fun createWebView(context: Context, isSRCi: Boolean): WebView
    fun scrollParentViewToTop()
}
