/*
 * Runs as an OkHttp interceptor that holds the whole compressed body in memory before sending it.
 */
package sqip.internal

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import okio.GzipSink
import okio.buffer

/**
 * Compresses each request body with gzip, unless it already has an encoding.
 */
internal class GzipRequestInterceptor @Inject constructor() : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val body = request.body
    // Requests without a body pass unchanged, and so does one already marked with an encoding, so
    // nothing is compressed twice.
    if (body == null || request.header("Content-Encoding") != null) return chain.proceed(request)
    val gzipped = Buffer()
    // use closes the sink, which writes the gzip trailer before the buffer is read.
    GzipSink(gzipped).buffer().use(body::writeTo)
    return chain.proceed(
      request.newBuilder()
        .header("Content-Encoding", "gzip")
        .method(request.method, gzipped.readByteString().toRequestBody(body.contentType()))
        .build()
    )
  }
}
