/*
 * Adds two headers to each outgoing request; header() replaces any earlier value under the same
 * name. The device id is fixed at construction, while the locale is fetched through its Provider
 * per request.
 */
package sqip.internal

import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the device and its language on every request.
 */
internal class SquareHeadersInterceptor @Inject constructor(
  private val squareDeviceId: String,
  private val locale: Provider<Locale>
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
    chain.request().newBuilder()
      .header("X-Device-Id", squareDeviceId)
      .header("Accept-Language", locale.get().toLanguageTag())
      .build()
  )
}
