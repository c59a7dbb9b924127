/*
 * Request body for starting a verification; the secondary constructor derives it from
 * VerificationParameters.
 */
package sqip.internal.verification.create

import sqip.BuyerAction
import sqip.Contact
import sqip.SquareIdentifier
import sqip.VerificationParameters

/**
 * Asks the payment API to start verifying a buyer.
 */
data class CreateVerificationRequest(
  val applicationId: String,
  val locationId: String,
  val intent: String,
  val amount: Int?,
  val currency: String?,
  val contact: Contact,
  val deviceInfo: Map<String, String>
) {
  /**
   * A Charge gives intent CHARGE with its amount and currency name. Any other buyer action gives
   * STORE, with a null amount and currency.
   */
  internal constructor(params: VerificationParameters, deviceInfo: Map<String, String>) : this(
    params.applicationId,
    when (val identifier = params.squareIdentifier) {
      is SquareIdentifier.LocationToken -> identifier.token
    },
    if (params.buyerAction is BuyerAction.Charge) "CHARGE" else "STORE",
    (params.buyerAction as? BuyerAction.Charge)?.money?.amount,
    (params.buyerAction as? BuyerAction.Charge)?.money?.currencyCode?.name,
    params.contact,
    deviceInfo
  )
}
