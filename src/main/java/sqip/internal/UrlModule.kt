package sqip.internal

import dagger.Module
import dagger.Provides

/**
 * Base URLs, each a system property with its production default.
 */
@Module
internal object UrlModule {
  @Provides fun paymentUrl(): String = System.getProperty("sqip.paymentUrl", "https://squareup.com/")

  @Provides fun eventsUrl(): String = System.getProperty("sqip.eventsUrl", "https://squareup.com/")

  @Provides @HttpModule.MastercardUrl
  fun mastercardUrl(): String =
    System.getProperty("sqip.mastercardUrl", "https://src.mastercard.com/checkout")
}
