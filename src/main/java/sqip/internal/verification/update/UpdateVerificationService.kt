/*
 * Declares a Retrofit endpoint that sends a PUT to the verifications path, with the token placed
 * into the path and the request as the body, and returns a VerifyBuyerSuccessResponse call.
 */
package sqip.internal.verification.update

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import sqip.internal.verification.VerifyBuyerSuccessResponse

interface UpdateVerificationService {

    /**
     * Updates the verification details associated with the given verification token.
     */
    @PUT("/v2/analytics/verifications/{token}")
    fun updateVerifyBuyerToken(
        @Path("token") token: String,
        @Body updateVerificationRequest: UpdateVerificationRequest
    ): Call<VerifyBuyerSuccessResponse>
}
