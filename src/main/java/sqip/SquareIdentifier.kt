package sqip

/**
 * Identifies where a verification is made.
 */
sealed class SquareIdentifier {
  data class LocationToken(val token: String) : SquareIdentifier()
}
