/*
 * Each subclass fixes an event name and turns its constructor arguments into named parameters, and
 * the subclasses are grouped under objects by feature. The base class converts every parameter
 * value to its string form once, at construction, so an event carries only string or null values.
 */
package sqip.internal.event

/**
 * The events the SDK logs: a name and its parameters.
 */
internal sealed class IapEvent(val name: String, vararg params: Pair<String, Any?>) {
    /**
     * associate keeps the last pair when a key repeats, and null values stay null instead of
     * becoming the string "null". Example: "time_ms" to 1700L becomes "time_ms" to "1700".
     */
    val params: Map<String, String?> = params.associate { (key, value) -> key to value?.toString() }

    object SecureRemoteCommerce {
        class SecureRemoteCommerceStarted(cartId: String?, systemTimeMs: Long) :
            IapEvent("src_started", "cart_id" to cartId, "time_ms" to systemTimeMs)

        class MastercardRedirect(cartId: String?, host: String) :
            IapEvent("src_redirect", "cart_id" to cartId, "host" to host)

        class MastercardCanceled(checkoutId: String, systemTimeMs: Long) :
            IapEvent("src_canceled", "checkout_id" to checkoutId, "time_ms" to systemTimeMs)

        class MastercardSuccess(checkoutId: String, systemTimeMs: Long) :
            IapEvent("src_success", "checkout_id" to checkoutId, "time_ms" to systemTimeMs)

        class SecureRemoteCommerceNonceError(errorCode: String, errorMessage: String, cartId: String?, systemTimeMs: Long) :
            IapEvent(
                "src_nonce_error",
                "error_code" to errorCode, "error_message" to errorMessage, "cart_id" to cartId, "time_ms" to systemTimeMs
            )

        class SecureRemoteCommerceSuccess(cartId: String?, systemTimeMs: Long) :
            IapEvent("src_nonce_success", "cart_id" to cartId, "time_ms" to systemTimeMs)
    }

    object BuyerVerification {
        class NuDataAuthenticationRequestCompleted(transStatus: String) :
            IapEvent("nudata_authentication_request_completed", "trans_status" to transStatus)

        class NuDataChallengeCompleted(outcome: String) :
            IapEvent("nudata_challenge_completed", "outcome" to outcome)

        class NuDataError(errorCode: String, errorDescription: String?) :
            IapEvent("nudata_error", "error_code" to errorCode, "error_description" to errorDescription)
    }

    object CardEntry {
        /**
         * Declared as an object, so it has an empty params map and every use is the same instance.
         */
        object ConfigurationChange : IapEvent("configuration_change")
    }
}
