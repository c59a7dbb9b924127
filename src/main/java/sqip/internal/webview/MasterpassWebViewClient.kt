/*
 * Decides for each navigation in the Masterpass web views whether it may load, and logs the host
 * of every redirect first. A Square host ends the flow: its URL is parsed into a result that is
 * published on MasterpassResultObservable. An allowed Mastercard host loads normally. Any other
 * host, or a missing host, publishes Cancel and is blocked.
 */
package sqip.internal.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import sqip.internal.CartIdObservable
import sqip.internal.event.EventLogger
import sqip.internal.event.IapEvent
import javax.inject.Inject

internal class MasterpassWebViewClient @Inject constructor(
    private val cartIdObservable: CartIdObservable,
    private val eventLogger: EventLogger,
    private val masterpassResultObservable: MasterpassResultObservable,
    private val masterpassUrlParser: MasterpassUrlParser
) : WebViewClient() {

    /**
     * Hosts are matched exactly and with case, so any Mastercard subdomain not listed here falls
     * through to the cancel branch.
     */
    private val thirdPartyAllowList = listOf("src.mastercard.com", "sandbox.src.mastercard.com")

    private fun isAllowed(host: String): Boolean {
        return thirdPartyAllowList.contains(host)
    }

    /**
     * Accepts the domain itself or any subdomain of it, ignoring case; for example,
     * "api.squareup.com" passes, but "notsquareup.com" fails because the dot before the domain is
     * required.
     */
    private fun isSquareHost(host: String): Boolean {
        return listOf(SQUARE_DOMAIN, SANDBOX_SQUARE_DOMAIN).any { domain ->
            host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request or URL gives a null host, which is logged as an empty string and then
        // takes the cancel branch.
        val host = request?.url?.host
        eventLogger.log(IapEvent.SecureRemoteCommerce.MastercardRedirect(
            cartIdObservable.getId(),
            host ?: ""))

        return when {
            // Success or failure indicators
            host != null && isSquareHost(host) -> {
                // Set the observable value.
                masterpassResultObservable.result = masterpassUrlParser.parseUrl(request.url.toString())
                // Returning true stops the WebView from loading the URL, while false lets it load.
                true
            }
            // MasterPass related URLs
            host != null && isAllowed(host) -> {
                // trust related host by not doing anything here
                false
            }
            // Not in allowed domain list, and unknown domain, don't proceed
            else -> {
                // Set the observable value
                masterpassResultObservable.result = MasterpassResult.Cancel
                true
            }
        }
    }
}
