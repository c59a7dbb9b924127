/*
 * Tests buyer verification end to end against two local servers. One is a 3DS server for the
 * challenge screens, and the other is a payment API server that stores verification requests. The
 * NuData service is started from a plain host activity; the ChallengeFlowActivity intent it fires
 * is built into an activity, its screen is driven, and the status reported to the callback is
 * checked. Events go to an in-memory logger as strings. The request handler is wired by hand from
 * the generated factories, with Retrofit pointed at the payment server, to test creating and
 * updating a verification, failure with no network, and the parcelable round trip of the
 * parameters.
 */
package sqip.internal.verification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import com.privador.android.sdk.ChallengeFlowActivity
import com.privador.android.sdk.TransactionContext
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sqip.BuyerAction
import sqip.Contact
import sqip.Currency
import sqip.Money
import sqip.SquareIdentifier
import sqip.VerificationParameters
import sqip.internal.DeviceInfo
import sqip.internal.HttpModule
import sqip.internal.NetworkMonitor
import sqip.internal.R
import sqip.internal.event.EventLogger
import sqip.internal.event.IapEvent
import sqip.internal.verification.models.NuDataVerificationStatus
import sqip.internal.verification.service.nudata.NuDataVerificationService
import sqip.stub.PaymentApiServer
import threeds.stub.ThreeDsServer

@RunWith(RobolectricTestRunner::class)
class BuyerVerificationTest {
  private val app = RuntimeEnvironment.getApplication()
  private val threeDs = ThreeDsServer.start()
  /**
   * Unlike PaymentApiServer in the activity test, applySettings is not called, because this
   * handler gets the server URL directly.
   */
  private val payments = PaymentApiServer()
  private val events = mutableListOf<String>()
  private val statuses = mutableListOf<NuDataVerificationStatus>()
  private val logger = object : EventLogger {
    // Appending a collection to a string uses its toString, so a challenge event with one
    // parameter is kept as nudata_challenge_completed[SUCCESS].
    override fun log(event: IapEvent) { events += event.name + event.params.values }
    override fun updateCustomThemeAttributes(attributes: String) {}
    override fun onSaveInstanceState(outState: Bundle) {}
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {}
    override fun uploadLogs() {}
  }
  /**
   * A charge, so the payment server returns a notification URL once challengeUrl is set.
   */
  private val params = VerificationParameters(
    "app-1", BuyerAction.Charge(Money(1234, Currency.USD)), SquareIdentifier.LocationToken("loc-1"),
    Contact("Ada", "Lovelace", "ada@example.com", "London", "GB", "N1")
  )

  @After fun stop() {
    threeDs.stop()
    payments.close()
  }

  /**
   * Up to 1000 rounds of 10 ms, about ten seconds, to give the 3DS round trips more time.
   */
  private fun <T> await(value: () -> T?): T {
    repeat(1000) {
      shadowOf(Looper.getMainLooper()).idle()
      value()?.let { return it }
      Thread.sleep(10)
    }
    throw AssertionError("timed out")
  }

  /**
   * Returns null when the service reports a status without starting an activity, for example when
   * the 3DS server cannot be reached.
   */
  private fun verify(url: String): ChallengeFlowActivity? {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    // The callback checks that the URL passed back is the one verified, and records each status.
    NuDataVerificationService().verify(host, url, logger) { notified, status ->
      assertEquals(url, notified)
      statuses += status
    }
    // Whichever comes first: the started challenge intent, or a status reported without any
    // challenge.
    val started = await<Any> { shadowOf(app).nextStartedActivity ?: statuses.firstOrNull() }
    return (started as? Intent)?.let { Robolectric.buildActivity(ChallengeFlowActivity::class.java, it).setup().get() }
  }

  @Test fun challengeCompletedWithTheVerificationThemeAndHeader() {
    val activity = verify(threeDs.url("oob"))!!
    val context = activity.intent.getSerializableExtra("transactionContext") as TransactionContext
    assertEquals(R.style.sqip_Theme_BuyerVerification, context.challengeRequest.uiCustomization.themeResId)
    // The challenge uses the SDK's verification theme, and its action bar shows the verification
    // header.
    assertEquals("Verify your identity", activity.supportActionBar!!.title)
    // The device data goes to the first directory server, an RSA key
    assertTrue(threeDs.lastAReq().contains("\"sdkEncData\""))
    // In the oob scenario, submit sends oobContinue true, which the 3DS server treats as the right
    // answer, so the challenge succeeds.
    await<View> { activity.fragment?.view }.findViewById<View>(R.id.portrait_submit_btn)!!.performClick()
    assertEquals(NuDataVerificationStatus.COMPLETED, await { statuses.firstOrNull() })
    assertEquals(
      listOf("nudata_authentication_request_completed[CHALLENGE_REQUIRED]", "nudata_challenge_completed[SUCCESS]"),
      events
    )
  }

  @Test fun cancelledChallengeAndErrorFail() {
    val activity = verify(threeDs.url("oob"))!!
    await { activity.fragment?.view }
    // Back press cancels the challenge, which ends as FAILED with an unknown transaction status.
    activity.onBackPressed()
    assertEquals(NuDataVerificationStatus.FAILED, await { statuses.firstOrNull() })
    assertEquals("nudata_challenge_completed[UNKNOWN_TRANSACTION_STATUS]", events.last())
    statuses.clear()
    // With the 3DS server stopped, no challenge activity starts, and the error event records code
    // 405.
    threeDs.stop()
    verify(threeDs.url("oob"))
    assertEquals(NuDataVerificationStatus.FAILED, await { statuses.firstOrNull() })
    assertTrue(events.last(), events.last().startsWith("nudata_error[405"))
  }

  private fun handler(): BuyerVerificationRequestHandler.Real {
    val retrofit = HttpModule.retrofit(OkHttpClient(), HttpModule.moshi(), payments.url())
    val cm = HttpModule.connectivityManager(app)
    // Dagger's generated factories build the real handler without a component. The device ID is
    // fixed, and the locale is always US.
    return BuyerVerificationRequestHandler_Real_Factory.newInstance(
      BuyerVerificationModule_VerificationErrorConverterFactory.verificationErrorConverter(retrofit),
      BuyerVerificationModule_CreateVerificationServiceFactory.createVerificationService(retrofit),
      BuyerVerificationModule_UpdateVerificationServiceFactory.updateVerificationService(retrofit),
      NetworkMonitor(cm), app.resources, DeviceInfo("", { java.util.Locale.US }, app, "device-1")
    )
  }

  @Test fun createAndUpdateVerification() {
    // The payment server adds this URL to a charge's create reply as its notificationUrl.
    payments.challengeUrl(threeDs.url("text"))
    val handler = handler()
    val created = handler.createVerification(params) as BuyerVerificationRequestHandler.Result.Success
    assertEquals(threeDs.url("text"), created.response.notificationUrl)
    val token = created.response.token
    // The server keeps the create request under the returned token, so the location token sent as
    // locationId can be checked.
    assertEquals("loc-1", (payments.verifications()[token]!!["request"] as Map<*, *>)["locationId"])
    handler.updateVerification(token, NuDataVerificationStatus.COMPLETED) as BuyerVerificationRequestHandler.Result.Success
    assertEquals("COMPLETED", payments.verifications()[token]!!["status"])
    // A refused request comes back with the error body read through the converter
    val refused = handler.updateVerification("verf:unknown", NuDataVerificationStatus.FAILED)
      as BuyerVerificationRequestHandler.Result.Error
    assertEquals("NOT_FOUND", refused.code)
    assertEquals("INVALID_REQUEST_ERROR", refused.errorResponse!!.errors[0].category)
  }

  @Test fun noNetworkFailsWithoutARequest() {
    val cm = HttpModule.connectivityManager(app)
    // The shadow reports no active network, so the handler fails with NO_NETWORK before sending
    // anything.
    @Suppress("DEPRECATION")
    shadowOf(cm).setActiveNetworkInfo(null)
    val result = handler().createVerification(params) as BuyerVerificationRequestHandler.Result.Error
    assertEquals("NO_NETWORK", result.code)
    assertTrue(payments.verifications().isEmpty())
  }

  @Test fun parcelsReadBackWhatWasWritten() {
    @Suppress("DEPRECATION")
    for (p in listOf(params, params.copy(buyerAction = BuyerAction.Store()))) {
      val parcel = Parcel.obtain()
      BuyerVerificationParametersParcelable(p).writeToParcel(parcel, 0)
      parcel.setDataPosition(0)
      val read = BuyerVerificationParametersParcelable.createFromParcel(parcel).params
      assertEquals(p.buyerAction::class, read.buyerAction::class)
      // Store actions are compared by class only; the rest of the parameters are compared with the
      // original action swapped in.
      assertEquals(p, if (read.buyerAction is BuyerAction.Store) read.copy(buyerAction = p.buyerAction) else read)
    }
    val parcel = Parcel.obtain()
    // A Parcel written with any name other than Store or Charge makes the parceler throw with this
    // message.
    parcel.writeString("Refund")
    parcel.setDataPosition(0)
    assertEquals(
      "BuyerAction must be either Store or Charge",
      runCatching { BuyerActionParceler.create(parcel) }.exceptionOrNull()!!.message
    )
  }
}
