/*
 * Builds a string map of device and app facts; the locale is looked up through its Provider on
 * every toMap call, so a changed language shows in the next map.
 */
package sqip.internal

import android.app.Application
import android.os.Build
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider

internal class DeviceInfo @Inject constructor(
  private val installerPackageName: String,
  private val locale: Provider<Locale>,
  private val application: Application,
  private val squareDeviceId: String
) {
  fun toMap() = mapOf(
    "deviceId" to squareDeviceId,
    "appPackage" to application.packageName,
    "installer" to installerPackageName,
    "locale" to locale.get().toLanguageTag(),
    "model" to Build.MODEL,
    "osVersion" to Build.VERSION.RELEASE
  )
}
