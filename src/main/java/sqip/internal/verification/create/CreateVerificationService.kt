/*
 * Retrofit endpoint that posts a verification request to the analytics verifications path and
 * yields a verify-buyer success response.
 */
package sqip.internal.verification.create

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import sqip.internal.verification.VerifyBuyerSuccessResponse

interface CreateVerificationService {
    @POST("/v2/analytics/verifications")
    fun createVerifyBuyerToken(@Body createVerificationRequest: CreateVerificationRequest): Call<VerifyBuyerSuccessResponse>
}
