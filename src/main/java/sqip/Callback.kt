package sqip

/**
 * Receives the result of an asynchronous SDK call.
 */
interface Callback<T> {
  fun onResult(result: T)
}
