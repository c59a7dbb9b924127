package sqip.internal.verification

/**
 * The error body the payment API answers a refused request with.
 */
data class ConnectErrorResponse(val errors: List<Error>) {
  data class Error(val category: String?, val code: String?, val detail: String?)
}
