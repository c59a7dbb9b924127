package sqip

object InAppPaymentsSdk {
  /** The application id the app registered; set before starting a checkout. */
  lateinit var squareApplicationId: String
}
