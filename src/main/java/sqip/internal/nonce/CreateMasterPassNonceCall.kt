/*
 * Sends one request that exchanges the wallet's checkout result for a card nonce and reports the
 * outcome through a Callback. enqueue checks connectivity first and then runs the request
 * asynchronously. A response body becomes a Success, a missing body is read as a refusal, and a
 * transport failure is reported as no network. Results from the request are posted to the main
 * thread, but the offline result is delivered on the caller's thread. The nested Factory builds
 * the request from the application id, cart id, wallet token, verifier and device info.
 */
package sqip.internal.nonce

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import com.squareup.moshi.JsonAdapter
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Response
import sqip.Callback
import sqip.InAppPaymentsSdk
import sqip.SecureRemoteCommerceNonceResult
import sqip.SecureRemoteCommerceNonceResult.Error.Code
import sqip.internal.DeviceInfo
import sqip.internal.NetworkMonitor
import sqip.internal.R
import sqip.internal.webview.MasterpassResult

/**
 * Exchanges the wallet's token and verifier for a card nonce.
 */
internal class CreateMasterPassNonceCall(
    private val request: CreateMasterPassNonceRequest,
    private val cardNonceErrorConverter: JsonAdapter<CreateCardNonceErrorResponse>,
    private val service: CreateMasterpassNonceService,
    private val networkMonitor: NetworkMonitor,
    private val resources: Resources
) {
    fun enqueue(callback: Callback<SecureRemoteCommerceNonceResult>) {
        // When offline, the callback runs immediately on the calling thread, before enqueue
        // returns, and no request is made.
        if (!networkMonitor.isNetworkConnected()) return callback.onResult(noNetwork(null))
        service.createMasterPassNonce(request).enqueue(object : retrofit2.Callback<CreateCardNonceSuccessResponse> {
            override fun onResponse(
                call: Call<CreateCardNonceSuccessResponse>,
                response: Response<CreateCardNonceSuccessResponse>
            ) = post(callback, response.body()?.run { SecureRemoteCommerceNonceResult.Success(cardNonce, card) }
                ?: refused(response))

            // Any transport failure, such as an IOException or a cancelled call, is reported as
            // NO_NETWORK with the throwable's text as the debug message.
            override fun onFailure(call: Call<CreateCardNonceSuccessResponse>, t: Throwable) =
                post(callback, noNetwork(t.toString()))
        })
    }

    // Retrofit answers on its own thread off Android; the callback touches the activity.
    private fun post(callback: Callback<SecureRemoteCommerceNonceResult>, result: SecureRemoteCommerceNonceResult) {
        Handler(Looper.getMainLooper()).post { callback.onResult(result) }
    }

    private fun refused(response: Response<*>): SecureRemoteCommerceNonceResult.Error {
        // An error body that cannot be read or parsed leaves body null instead of throwing, so the
        // fallback values below are used; use closes the error body in either case.
        val body = runCatching { response.errorBody()?.use { cardNonceErrorConverter.fromJson(it.source()) } }
            .getOrNull()
        // Example: a 400 whose body is {"code":"X","message":"m"} yields code X and debug message
        // m, while a 500 with an unparsable body yields HTTP_500 and the HTTP reason phrase.
        return SecureRemoteCommerceNonceResult.Error(
            Code.USAGE_ERROR,
            resources.getString(R.string.sqip_message_card_nonce_failed),
            body?.code ?: "HTTP_${response.code()}",
            body?.message ?: response.message()
        )
    }

    private fun noNetwork(debugMessage: String?): SecureRemoteCommerceNonceResult.Error {
        val message = resources.getString(R.string.sqip_message_no_network)
        return SecureRemoteCommerceNonceResult.Error(Code.NO_NETWORK, message, Code.NO_NETWORK.name, debugMessage ?: message)
    }

    class Factory @Inject constructor(
        private val cardNonceErrorConverter: JsonAdapter<CreateCardNonceErrorResponse>,
        private val createMasterpassNonceService: CreateMasterpassNonceService,
        private val networkMonitor: NetworkMonitor,
        private val resources: Resources,
        private val deviceInfo: DeviceInfo
    ) {
        /**
         * Token and verifier may be null in MasterpassResult.Success and are passed on as they
         * are.
         */
        fun create(masterpassCheckoutResult: MasterpassResult.Success, cartId: String) = CreateMasterPassNonceCall(
            CreateMasterPassNonceRequest(
                InAppPaymentsSdk.squareApplicationId,
                cartId,
                masterpassCheckoutResult.token,
                masterpassCheckoutResult.verifier,
                deviceInfo.toMap()
            ),
            cardNonceErrorConverter, createMasterpassNonceService, networkMonitor, resources
        )
    }
}
