/*
 * Supplies the buyer verification pieces. The create and update service interfaces and the error
 * body converter are all built from one injected Retrofit, and the verification service is a fresh
 * instance for each injection.
 */
package sqip.internal.verification

import dagger.Module
import dagger.Provides
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import sqip.internal.verification.create.CreateVerificationService
import sqip.internal.verification.service.VerificationService
import sqip.internal.verification.service.nudata.NuDataVerificationService
import sqip.internal.verification.update.UpdateVerificationService

@Module
internal object BuyerVerificationModule {

  @Provides
  fun createVerificationService(retrofit: Retrofit): CreateVerificationService =
    retrofit.create(CreateVerificationService::class.java)

  @Provides
  fun updateVerificationService(retrofit: Retrofit): UpdateVerificationService =
    retrofit.create(UpdateVerificationService::class.java)

  /**
   * Uses the Retrofit's own converter chain, so error bodies are parsed the same way as success
   * bodies; the empty array means no annotations.
   */
  @Provides
  fun verificationErrorConverter(retrofit: Retrofit): Converter<ResponseBody, ConnectErrorResponse> =
    retrofit.responseBodyConverter(ConnectErrorResponse::class.java, arrayOf())

  @Provides
  fun verificationService(): VerificationService = NuDataVerificationService()
}
