/*
 * Supplies the event upload stack: a Retrofit bound to the events URL, the EventStreamService
 * built from it, an upload executor, and the Moshi adapter for IapEventJsonData.
 */
package sqip.internal.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import sqip.internal.HttpModule

@Module
internal object EventModule {
    /** Bound to the events URL. */
    @Provides
    fun retrofit(okHttpClient: OkHttpClient, moshi: Moshi, eventsUrl: String): Retrofit =
        HttpModule.retrofit(okHttpClient, moshi, eventsUrl)

    @Provides
    fun eventStreamService(retrofit: Retrofit): EventStreamService = retrofit.create(EventStreamService::class.java)

    /**
     * This provider has no scope, so each injection point gets its own single-thread executor, and
     * tasks submitted to one executor run one at a time in submit order.
     */
    @Provides fun eventsUploadExecutor(): ExecutorService = Executors.newSingleThreadExecutor()

    @Provides
    fun eventJsonAdapter(moshi: Moshi): JsonAdapter<IapEventJsonData> = moshi.adapter(IapEventJsonData::class.java)
}
