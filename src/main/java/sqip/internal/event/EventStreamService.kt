/*
 * Posts a batch of events as one request whose success carries no data.
 */
package sqip.internal.event

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface EventStreamService {
    @POST("/v2/mobile/events")
    fun logEvents(@Body events: List<IapEventJsonData>): Call<Unit>
}
