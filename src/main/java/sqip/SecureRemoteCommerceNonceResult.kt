/*
 * A checkout outcome is either Success, with a nonce and its Card, or Error, with a code and
 * messages; isSuccess and isError test which.
 */
package sqip

sealed class SecureRemoteCommerceNonceResult {
  data class Success(val nonce: String, val card: Card) : SecureRemoteCommerceNonceResult()

  data class Error(
    val code: Code,
    val message: String,
    val debugCode: String,
    val debugMessage: String
  ) : SecureRemoteCommerceNonceResult() {
    enum class Code { INCOMPLETE_FLOW, NO_NETWORK, USAGE_ERROR }
  }

  val isSuccess get() = this is Success
  val isError get() = this is Error

  /** Throws ClassCastException when the result is an error. */
  val successValue get() = this as Success
  /**
   * Casts to Error; on a Success it throws ClassCastException.
   */
  val errorValue get() = this as Error
}
