package sqip.internal.nonce

/**
 * The body of a refused nonce request.
 */
internal class CreateCardNonceErrorResponse(val code: String, val message: String)
