package sqip.internal.verification.service

import android.app.Activity
import sqip.internal.event.EventLogger
import sqip.internal.verification.models.NuDataVerificationStatus

/**
 * Verifies the buyer at the given notification URL and calls back with the outcome.
 */
internal interface VerificationService {
  fun verify(
    activity: Activity,
    notificationUrl: String,
    eventLogger: EventLogger,
    callback: (notificationUrl: String, status: NuDataVerificationStatus) -> Unit
  )
}
