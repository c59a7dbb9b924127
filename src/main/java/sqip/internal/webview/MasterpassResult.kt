package sqip.internal.webview

/**
 * How the wallet's checkout ended: a token and verifier to exchange for a nonce, or a cancel.
 */
internal sealed class MasterpassResult {
    data class Success(val token: String?, val verifier: String?) : MasterpassResult()

    object Cancel : MasterpassResult()
}
