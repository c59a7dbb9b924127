package sqip.internal.verification

/**
 * A verification as the payment API keeps it; the notification URL is set when a 3DS challenge
 * is needed.
 */
data class VerifyBuyerSuccessResponse(val token: String, val notificationUrl: String? = null)
