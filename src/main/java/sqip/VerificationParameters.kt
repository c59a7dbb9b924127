package sqip

/**
 * What a buyer verification needs: the application, the action, where it is made and who buys.
 */
data class VerificationParameters(
  val applicationId: String,
  val buyerAction: BuyerAction,
  val squareIdentifier: SquareIdentifier,
  val contact: Contact
)
