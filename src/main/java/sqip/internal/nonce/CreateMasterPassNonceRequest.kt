/*
 * Body of the nonce exchange; the token and verifier may be null.
 */
package sqip.internal.nonce

internal class CreateMasterPassNonceRequest(
    val clientId: String,
    val cartId: String,
    val oauthToken: String?,
    val oauthVerifier: String?,
    val deviceInfo: Map<String, String>
)
