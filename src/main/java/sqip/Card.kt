/*
 * Card details returned with a successful nonce; only the postal code may be null.
 */
package sqip

data class Card(
  val brand: Brand,
  val lastFourDigits: String,
  val expirationMonth: Int,
  val expirationYear: Int,
  val postalCode: String?,
  val type: Type,
  val prepaidType: PrepaidType
) {
  enum class Brand { VISA, MASTERCARD, AMERICAN_EXPRESS }

  enum class Type { CREDIT, DEBIT }

  enum class PrepaidType { NOT_PREPAID, PREPAID }
}
