/*
 * Holds the Square host names and the query parameter keys and status values that the Masterpass
 * web view code checks on redirects.
 */
package sqip.internal.webview

internal const val SQUARE_DOMAIN = "squareup.com"
internal const val SANDBOX_SQUARE_DOMAIN = "squareupsandbox.com"

internal const val QUERY_PARAM_MASTERPASS_STATUS = "mpstatus"
internal const val QUERY_PARAM_OAUTH_TOKEN = "oauth_token"
internal const val QUERY_PARAM_OAUTH_VERIFIER = "oauth_verifier"

internal const val MP_SUCCESS_STATUS = "success"
internal const val MP_CANCEL_STATUS = "cancel"
