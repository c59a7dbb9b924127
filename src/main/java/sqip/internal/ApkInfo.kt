/*
 * The package name is read on each access; the version name is fetched once, on first read, and
 * kept.
 */
package sqip.internal

import android.app.Application
import javax.inject.Inject

internal class ApkInfo @Inject constructor(private val application: Application) {
  val packageName: String get() = application.packageName

  val versionName: String? by lazy { application.packageManager.getPackageInfo(packageName, 0).versionName }
}
