/*
 * Builds the networking stack: an OkHttpClient using the platform's trusted certificates and two
 * interceptors, a Moshi with Kotlin reflection support, and a Retrofit on top of both. It also
 * supplies Android services and a per-install device id kept in the private "sqip" preferences.
 * Dagger calls these providers; the client and converter feed Retrofit, and the device id reaches
 * SquareHeadersInterceptor, which the client carries.
 */
package sqip.internal

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import java.util.Locale
import java.util.UUID
import javax.inject.Qualifier
import okhttp3.OkHttpClient
import okhttp3.tls.HandshakeCertificates
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import sqip.internal.nonce.CreateCardNonceErrorResponse

@Module
internal object HttpModule {
  /**
   * Qualifier that separates one URL string from the other String bindings; UrlModule marks
   * mastercardUrl with it.
   */
  @Qualifier
  @Retention(AnnotationRetention.RUNTIME)
  annotation class MastercardUrl

  /** The platform's trusted certificates. */
  @Provides
  fun squareTruststore(@Suppress("UNUSED_PARAMETER") application: Application): HandshakeCertificates =
    HandshakeCertificates.Builder().addPlatformTrustedCertificates().build()

  @Provides
  fun sharedPreferences(application: Application): SharedPreferences =
    application.getSharedPreferences("sqip", Context.MODE_PRIVATE)

  /** Made once and stored, so it stays the same across runs. */
  @Provides
  fun squareDeviceId(sharedPreferences: SharedPreferences): String =
    sharedPreferences.getString("device_id", null)
      ?: UUID.randomUUID().toString().also { sharedPreferences.edit().putString("device_id", it).apply() }

  @Suppress("DEPRECATION")
  @Provides
  fun provideLocale(application: Application): Locale = application.resources.configuration.locale

  /**
   * Application interceptors run in the order added, so headers are set first and the gzip step
   * sees the finished request.
   */
  @Provides
  fun okHttpClient(
    squareTruststore: HandshakeCertificates,
    squareHeadersInterceptor: SquareHeadersInterceptor,
    gzipRequestInterceptor: GzipRequestInterceptor
  ): OkHttpClient = OkHttpClient.Builder()
    .sslSocketFactory(squareTruststore.sslSocketFactory(), squareTruststore.trustManager)
    .addInterceptor(squareHeadersInterceptor)
    .addInterceptor(gzipRequestInterceptor)
    .build()

  /**
   * KotlinJsonAdapterFactory lets Moshi build adapters for Kotlin classes by reflection, honoring
   * constructor defaults and nullability.
   */
  @Provides fun moshi(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

  @Provides
  fun retrofit(okHttpClient: OkHttpClient, moshi: Moshi, baseUrl: String): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl)
    .client(okHttpClient)
    .addConverterFactory(MoshiConverterFactory.create(moshi))
    .build()

  @Provides
  fun createCardNonceErrorResponseAdapter(moshi: Moshi): JsonAdapter<CreateCardNonceErrorResponse> =
    moshi.adapter(CreateCardNonceErrorResponse::class.java)

  @Provides
  fun connectivityManager(application: Application): ConnectivityManager =
    application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

  /**
   * A null installer becomes an empty string, since a provides method may not return null.
   */
  @Suppress("DEPRECATION")
  @Provides
  fun installerPackageName(application: Application): String =
    application.packageManager.getInstallerPackageName(application.packageName) ?: ""
}
