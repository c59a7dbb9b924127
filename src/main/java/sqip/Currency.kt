package sqip

/**
 * ISO 4217 currency codes.
 */
enum class Currency {
  AUD, CAD, EUR, GBP, JPY, USD
}
