/*
 * Turns a redirect URL into a MasterpassResult by reading its query parameters through an injected
 * UrlQuerySanitizer.
 */
package sqip.internal.webview

import android.net.UrlQuerySanitizer
import javax.inject.Inject

internal class MasterpassUrlParser @Inject constructor(
    private val urlQuerySanitizer: UrlQuerySanitizer
) {

    /**
     * The shared sanitizer is refilled on each call, so the values read come from this URL. Only
     * an exact "success" status gives Success, and any other or missing status gives Cancel;
     * getValue returns null for an absent token or verifier.
     */
    fun parseUrl(url: String?): MasterpassResult {
        urlQuerySanitizer.parseUrl(url)
        return if (urlQuerySanitizer.getValue(QUERY_PARAM_MASTERPASS_STATUS) ==
            MP_SUCCESS_STATUS
        ) {
            MasterpassResult.Success(
                urlQuerySanitizer.getValue(QUERY_PARAM_OAUTH_TOKEN),
                urlQuerySanitizer.getValue(QUERY_PARAM_OAUTH_VERIFIER)
            )
        } else {
            MasterpassResult.Cancel
        }
    }
}
