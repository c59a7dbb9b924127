package sqip.internal.verification.update

/**
 * Reports how the buyer's 3DS verification ended.
 */
data class UpdateVerificationRequest(val status: String)
