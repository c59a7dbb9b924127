package sqip.internal.verification.models

/**
 * How the 3DS verification of a buyer ended.
 */
internal enum class NuDataVerificationStatus {
  COMPLETED, FAILED
}
