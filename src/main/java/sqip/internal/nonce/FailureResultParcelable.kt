package sqip.internal.nonce

import sqip.SecureRemoteCommerceNonceResult

/**
 * Copies all four fields, so toSRCNonceResultError rebuilds an equal error from the result.
 */
internal fun SecureRemoteCommerceNonceResult.Error.toFailureResultParcelable(): FailureResultParcelable {
    return FailureResultParcelable(code, message, debugCode, debugMessage)
}

internal fun FailureResultParcelable.toSRCNonceResultError(): SecureRemoteCommerceNonceResult.Error {
    return SecureRemoteCommerceNonceResult.Error(code, message, debugCode, debugMessage)
}
