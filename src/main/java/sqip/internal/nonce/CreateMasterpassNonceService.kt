/*
 * Retrofit endpoint that posts a Masterpass nonce request to the card-nonce path and returns a
 * card-nonce success response.
 */
package sqip.internal.nonce

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface CreateMasterpassNonceService {
    @POST("/v2/mobile/card-nonce")
    fun createMasterPassNonce(@Body createMasterPassNonceRequest: CreateMasterPassNonceRequest): Call<CreateCardNonceSuccessResponse>
}
