package sqip

/**
 * The amount to check out, in the smallest currency unit (cents).
 */
data class SecureRemoteCommerceParameters(val amount: Int)
