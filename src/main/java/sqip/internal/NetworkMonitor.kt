/*
 * Returns true only when an active network exists and reports itself connected; no active network
 * gives false.
 */
package sqip.internal

import android.net.ConnectivityManager
import javax.inject.Inject

internal class NetworkMonitor @Inject constructor(private val connectivityManager: ConnectivityManager) {
  @Suppress("DEPRECATION")
  fun isNetworkConnected() = connectivityManager.activeNetworkInfo?.isConnected == true
}
