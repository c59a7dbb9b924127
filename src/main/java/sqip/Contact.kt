package sqip

/**
 * The buyer's contact details sent with a verification.
 */
data class Contact(
  val givenName: String,
  val familyName: String? = null,
  val email: String? = null,
  val city: String? = null,
  val countryCode: String? = null,
  val postalCode: String? = null
)
