/*
 * Collects SDK events in memory, stamping each with the time, application id, device, locale,
 * package, version, screen orientation and the current theme attributes. The list survives
 * activity recreation by being written into a Bundle as JSON strings and read back, and uploadLogs
 * hands the collected batch to a background executor for one network call. Call log only after
 * InAppPaymentsSdk.squareApplicationId is set, since reading it unset throws.
 */
package sqip.internal.event

import android.content.res.Resources
import android.os.Bundle
import com.squareup.moshi.JsonAdapter
import java.util.Locale
import java.util.concurrent.ExecutorService
import javax.inject.Inject
import javax.inject.Singleton
import sqip.InAppPaymentsSdk
import sqip.internal.ApkInfo

internal interface EventLogger {
    fun log(event: IapEvent)

    fun updateCustomThemeAttributes(attributes: String)

    fun onSaveInstanceState(outState: Bundle)

    fun onRestoreInstanceState(savedInstanceState: Bundle)

    fun uploadLogs()

    /**
     * Keeps the logged events until uploadLogs sends them, as one batch, on the upload executor.
     */
    @Singleton
    class Real @Inject constructor(
        private val eventStreamService: EventStreamService,
        private val eventsUploadExecutor: ExecutorService,
        private val eventJsonAdapter: JsonAdapter<IapEventJsonData>,
        private val resources: Resources,
        private val apkInfo: ApkInfo,
        private val locale: Locale,
        private val squareDeviceId: String
    ) : EventLogger {
        private val events = mutableListOf<IapEventJsonData>()
        // Copied into each event at log time, so an update affects only events logged after it.
        private var themeAttributes = ""

        override fun log(event: IapEvent) {
            events += IapEventJsonData(
                event.name, event.params, System.currentTimeMillis(), InAppPaymentsSdk.squareApplicationId,
                squareDeviceId, locale.toLanguageTag(), apkInfo.packageName, apkInfo.versionName,
                resources.configuration.orientation, themeAttributes
            )
        }

        override fun updateCustomThemeAttributes(attributes: String) {
            themeAttributes = attributes
        }

        override fun onSaveInstanceState(outState: Bundle) {
            outState.putStringArrayList(EVENTS_KEY, events.mapTo(ArrayList(), eventJsonAdapter::toJson))
        }

        /** The saved events come back only into a logger that has none, as in a new process. */
        override fun onRestoreInstanceState(savedInstanceState: Bundle) {
            if (events.isEmpty()) {
                // An absent key yields null and restores nothing; entries that parse to null are
                // skipped.
                savedInstanceState.getStringArrayList(EVENTS_KEY)?.mapNotNullTo(events, eventJsonAdapter::fromJson)
            }
        }

        override fun uploadLogs() {
            // The batch is copied before clearing, so the background task never touches the live
            // list and events logged meanwhile start the next batch; an exception from the upload
            // is caught inside the task, and its events are not kept.
            val batch = events.toList()
            events.clear()
            eventsUploadExecutor.execute { runCatching { eventStreamService.logEvents(batch).execute() } }
        }

        private companion object {
            const val EVENTS_KEY = "sqip.events"
        }
    }
}
