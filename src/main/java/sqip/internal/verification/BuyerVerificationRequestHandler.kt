/*
 * Real sends each create or update request through execute, which turns every expected outcome
 * into a Result instead of throwing. A response body becomes a Success. A refusal becomes an Error
 * with the first API error's code and detail when the error body parses, and with the HTTP status
 * and reason phrase otherwise. No connection and an IOException both give a NO_NETWORK Error with
 * no error response.
 */
package sqip.internal.verification

import android.content.res.Resources
import java.io.IOException
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Converter
import sqip.VerificationParameters
import sqip.internal.DeviceInfo
import sqip.internal.NetworkMonitor
import sqip.internal.R
import sqip.internal.verification.create.CreateVerificationRequest
import sqip.internal.verification.create.CreateVerificationService
import sqip.internal.verification.models.NuDataVerificationStatus
import sqip.internal.verification.update.UpdateVerificationRequest
import sqip.internal.verification.update.UpdateVerificationService

/**
 * Creates a buyer verification and reports its outcome to the payment API. The calls block, so
 * they are made off the main thread.
 */
internal interface BuyerVerificationRequestHandler {

  fun createVerification(params: VerificationParameters): Result

  fun updateVerification(token: String, status: NuDataVerificationStatus): Result

  sealed class Result {
    data class Success(val response: VerifyBuyerSuccessResponse) : Result()
    data class Error(val code: String, val message: String, val errorResponse: ConnectErrorResponse?) : Result()
  }

  class Real @Inject constructor(
    private val verificationErrorConverter: Converter<ResponseBody, ConnectErrorResponse>,
    private val createVerificationService: CreateVerificationService,
    private val updateVerificationService: UpdateVerificationService,
    private val networkMonitor: NetworkMonitor,
    private val resources: Resources,
    private val deviceInfo: DeviceInfo
  ) : BuyerVerificationRequestHandler {

    override fun createVerification(params: VerificationParameters) = execute {
      createVerificationService.createVerifyBuyerToken(CreateVerificationRequest(params, deviceInfo.toMap()))
    }

    override fun updateVerification(token: String, status: NuDataVerificationStatus) = execute {
      updateVerificationService.updateVerifyBuyerToken(token, UpdateVerificationRequest(status.name))
    }

    private fun execute(call: () -> Call<VerifyBuyerSuccessResponse>): Result {
      // No network fails fast, without a request.
      if (!networkMonitor.isNetworkConnected()) return noNetwork()
      // Only IOException is caught; other exceptions from building or running the call reach the
      // caller.
      val response = try {
        call().execute()
      } catch (e: IOException) {
        return noNetwork()
      }
      // A success status with an empty body falls through to the error path below and is reported
      // under its own status code, for example HTTP_204.
      response.body()?.let { return Result.Success(it) }
      val errorResponse = response.errorBody()?.let { runCatching { verificationErrorConverter.convert(it) }.getOrNull() }
      val error = errorResponse?.errors?.firstOrNull()
      // Example: a 400 with errors [{code: "INVALID", detail: "bad"}] gives Error("INVALID",
      // "bad", errorResponse), while an empty errors list or an unparsable body gives "HTTP_400"
      // and the reason phrase.
      return Result.Error(error?.code ?: "HTTP_${response.code()}", error?.detail ?: response.message(), errorResponse)
    }

    private fun noNetwork() = Result.Error("NO_NETWORK", resources.getString(R.string.sqip_message_no_network), null)
  }
}
