/*
 * Runs a buyer verification challenge through an external challenge SDK and reports the outcome
 * through a caller-supplied callback. verify stores the logger and callback in fields, builds the
 * directory-server configuration on its first call and caches it, then starts the challenge
 * widget. The widget's completion and error handlers log an event and then call the stored
 * callback with the notification URL, while the authentication-request handler only logs. Because
 * the handlers read the fields when they fire, a later verify call swaps the logger and callback
 * used by any challenge still running.
 */
package sqip.internal.verification.service.nudata

import android.app.Activity
import java.lang.ref.WeakReference
import sqip.internal.event.EventLogger
import sqip.internal.event.IapEvent
import sqip.internal.verification.models.NuDataVerificationStatus
import sqip.internal.verification.service.VerificationService
import sqip.verifybuyer.R
import org.garmeza.threeds.core.DirectoryServer
import config.UiCustomization
import transaction.TransactionStatus
import challenge.ChallengeLauncher
import challenge.ChallengeListeners
import challenge.ChallengeRequest
import challenge.DsConfig

internal class NuDataVerificationService : VerificationService {

    private lateinit var eventLogger: EventLogger
    /**
     * Null until the first verify call builds it, then reused by every later call.
     */
    private var dsConfig: DsConfig? = null
    private lateinit var callback: (notificationUrl: String, status: NuDataVerificationStatus)->Unit

    /**
     * If no directory server has a key, the SDK receives an empty list.
     */
    private fun createDsConfig(): DsConfig {
        // Only directory servers that have a public key are handed to the SDK.
        val emvDirServers = DirectoryServers.allDirectoryServers.asSequence()
            .filter { !it.publicKeyJwk.isNullOrEmpty() }
            .map{ DirectoryServer(it.id, it.publicKeyJwk, it.caCertificatePem) }.toList()
        return DsConfig(emvDirServers)
    }

    /**
     * Gives each status a fixed event name; any value not listed is logged as
     * UNKNOWN_TRANSACTION_STATUS.
     */
    private fun transStatusName(transStatus: TransactionStatus): String {
        return when(transStatus) {
            TransactionStatus.SUCCESS -> "SUCCESS"
            TransactionStatus.NOT_AUTHENTICATED -> "NOT_AUTHENTICATED"
            TransactionStatus.AUTHENTICATION_NOT_PERFORMED -> "AUTHENTICATION_NOT_PERFORMED"
            TransactionStatus.ATTEMPTS_PROCESSING_PERFORMED -> "ATTEMPTS_PROCESSING_PERFORMED"
            TransactionStatus.CHALLENGE_REQUIRED -> "CHALLENGE_REQUIRED"
            TransactionStatus.DECOUPLED_AUTHENTICATION -> "DECOUPLED_AUTHENTICATION"
            TransactionStatus.REJECTED -> "REJECTED"
            TransactionStatus.INFORMATIONAL_ONLY -> "INFORMATIONAL_ONLY"
            TransactionStatus.CHALLENGE_SUPPRESSED -> "CHALLENGE_SUPPRESSED"
            else -> "UNKNOWN_TRANSACTION_STATUS"
        }
    }

    private fun startThreeDSWidget(activity: Activity, dsConfig: DsConfig, notificationUrl: String) {
        val listeners = ChallengeListeners()

        listeners.completion().setHandler {
            val status = it.outcome
            eventLogger.log(IapEvent.BuyerVerification.NuDataChallengeCompleted(transStatusName(status)))
            // Only SUCCESS maps to COMPLETED; every other outcome, such as REJECTED or
            // CHALLENGE_REQUIRED, is reported as FAILED.
            when (status) {
                TransactionStatus.SUCCESS -> callback(notificationUrl, NuDataVerificationStatus.COMPLETED)
                else -> callback(notificationUrl, NuDataVerificationStatus.FAILED)
            }
        }

        // The error value may be null, in which case errorCode is logged as the string "null" and
        // the description as null.
        listeners.error().setHandler {
            eventLogger.log(
                IapEvent.BuyerVerification.NuDataError(
                    errorCode = it?.errorCode.toString(),
                    errorDescription = it?.errorDescription
                )
            )
            callback(notificationUrl, NuDataVerificationStatus.FAILED)
        }

        // This handler never calls the callback, so the caller hears back only through completion
        // or error.
        listeners.authenticationRequest().setHandler {
            eventLogger.log(
                IapEvent.BuyerVerification.NuDataAuthenticationRequestCompleted(
                    transStatusName(it.transStatus)
                )
            )
        }

        val uiCustomization = UiCustomization()
        uiCustomization.setThemeResId(R.style.sqip_Theme_BuyerVerification)

        val nudataWidgetAttrs = intArrayOf(sqip.internal.R.attr.sqipActivityTitle)
        // Takes the header text from the activity theme's sqipActivityTitle and falls back to the
        // string resource when the theme leaves it unset.
        val typedArray = activity.theme.obtainStyledAttributes(nudataWidgetAttrs)
        uiCustomization.toolbarCustomization().setHeaderText(
            typedArray.getString(0) ?: activity.getString(R.string.sqip_verify_buyeraction_bar_header)
        )
        // Must come after getString, since the TypedArray is released here.
        typedArray.recycle()

        // The activity is held through a WeakReference, so the request does not keep it alive.
        val request = ChallengeRequest(notificationUrl, WeakReference(activity), listeners, null, dsConfig)
        request.setUiCustomization(uiCustomization)
        request.setTimeout(30L)
        ChallengeLauncher(request).start()
    }

    override fun verify(
        activity: Activity,
        notificationUrl: String,
        eventLogger: EventLogger,
        callback: (notificationUrl: String, status: NuDataVerificationStatus)->Unit
    ) {
        this.eventLogger = eventLogger
        this.callback = callback
        // The elvis operator with also builds the config on the first call and stores it for
        // reuse.
        startThreeDSWidget(activity, dsConfig ?: createDsConfig().also { dsConfig = it }, notificationUrl)
    }
}
