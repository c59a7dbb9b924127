/*
 * Drives the secure remote commerce checkout activity under Robolectric against a local payment
 * API server whose URLs the SDK reads from system properties. A test starts the activity with an
 * amount in cents and reads the checkout URL its WebView loaded. It then fetches that checkout's
 * redirect from the server without following it, and hands the redirect to the activity's WebView
 * client as a main-frame redirect. The activity's result is awaited by idling the main looper,
 * then written to a parcel and read back. Uploaded events come from the server, so assertions on
 * them poll until enough have arrived.
 */
package sqip.internal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.UUID
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import sqip.Card
import sqip.InAppPaymentsSdk
import sqip.SecureRemoteCommerceNonceResult.Error.Code
import sqip.SecureRemoteCommerceParameters
import sqip.internal.event.EventLogger
import sqip.internal.event.EventModule
import sqip.internal.event.IapEvent
import sqip.internal.nonce.FailureResultParcelable
import sqip.internal.nonce.SuccessResultParcelable
import sqip.internal.webview.MasterpassWebChromeClient
import sqip.stub.PaymentApiServer

@RunWith(RobolectricTestRunner::class)
class SecureRemoteCommerceActivityTest {
  /**
   * Built in the property initializer, so each test gets a fresh server, and the SDK's URL
   * properties point at it before any activity starts.
   */
  private val server = PaymentApiServer().applySettings()

  @Before fun setUp() {
    InAppPaymentsSdk.squareApplicationId = "app-1"
  }

  /**
   * Stops the server's port after every test, including failing ones.
   */
  @After fun tearDown() = server.close()

  /**
   * The amount is in cents. With a saved bundle, the controller runs the activity's restore path,
   * as after the process was killed.
   */
  private fun start(amount: Int = 1234, saved: Bundle? = null): ActivityController<SecureRemoteCommerceActivity> {
    val intent = Intent(RuntimeEnvironment.getApplication(), SecureRemoteCommerceActivity::class.java)
      .putExtra("SECURE_REMOTE_COMMERCE_PARAMS_KEY", SrcParametersParcelable(SecureRemoteCommerceParameters(amount)))
    val controller = Robolectric.buildActivity(SecureRemoteCommerceActivity::class.java, intent)
    // setup() runs create, start, resume and visible, so the WebView has already loaded the
    // checkout URL when this returns.
    return if (saved == null) controller.setup() else controller.setup(saved)
  }

  /**
   * Relies on the WebView being the first child of the content view; the cast throws if the layout
   * puts anything else first.
   */
  private fun webView(a: Activity) = a.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView

  /**
   * The Robolectric shadow records the URL given to loadUrl, because no page is actually rendered.
   */
  private fun loadedUrl(a: Activity) = shadowOf(webView(a)).lastLoadedUrl

  /** Opens the page the WebView loads, as the wallet page would answer it: its redirect. */
  private fun walletRedirect(url: String) =
    (URL(url).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }.getHeaderField("Location")

  /**
   * Calls the activity's client directly with a request marked as a main-frame redirect. True
   * means the client took the URL itself, and false means the WebView should load it.
   */
  private fun redirect(web: WebView, url: String) = web.webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = true
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
  })

  /**
   * Up to 500 rounds of idling the main looper and sleeping 10 ms, so about five seconds. It
   * returns the first non-null value, which lets posted callbacks and background uploads finish.
   */
  private fun <T : Any> await(value: () -> T?): T {
    repeat(500) {
      shadowOf(Looper.getMainLooper()).idle()
      value()?.let { return it }
      Thread.sleep(10)
    }
    throw AssertionError("timed out")
  }

  /** The activity's result, read back through a parcel. */
  private inline fun <reified T : Parcelable> result(a: Activity): T {
    // takeIf turns false into null, so the await keeps polling until the activity calls finish.
    await { a.isFinishing.takeIf { it } }
    val parcel = Parcel.obtain()
    // The extra goes through a real parcel round trip, so the assertions check what the parcelable
    // writes and reads rather than the object the activity set.
    parcel.writeParcelable(shadowOf(a).resultIntent.getParcelableExtra(SecureRemoteCommerceActivity.RESULT_KEY), 0)
    parcel.setDataPosition(0)
    return parcel.readParcelable<T>(T::class.java.classLoader)!!
  }

  /**
   * Waits until at least count events have been uploaded; later events may still arrive after it
   * returns.
   */
  private fun uploaded(count: Int) = await { server.events().map { it as Map<*, *> }.takeIf { it.size >= count } }

  @Test fun checkoutFinishesWithTheNonceAndCard() {
    val controller = start(1234)
    val a = controller.get()
    val url = Uri.parse(loadedUrl(a))
    // The checkout ID is a fixed value the activity sends, and the server requires it with the
    // cart ID and amount.
    assertEquals(server.url() + "checkout", url.toString().substringBefore('?'))
    assertEquals("6e2f3c1b9a8d4e7f", url.getQueryParameter("checkoutId"))
    // 1234 cents is sent as the decimal string 12.34.
    assertEquals("12.34", url.getQueryParameter("amount"))
    RuntimeEnvironment.setQualifiers("+land") // the buyer rotates the device: the page stays
    // assertSame shows the activity handled the rotation itself instead of being recreated, so the
    // loaded page is kept.
    assertSame(a, controller.configurationChange().get())
    assertTrue(redirect(webView(a), walletRedirect(url.toString())))
    val success = result<SuccessResultParcelable>(a).result
    assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    // The server makes the nonce as cnon: followed by 12 hash bytes in hex, which is 24
    // characters.
    assertTrue(success.nonce, success.nonce.matches(Regex("cnon:[0-9a-f]{24}")))
    assertEquals(Card(Card.Brand.MASTERCARD, "5100", 12, 2030, null, Card.Type.CREDIT, Card.PrepaidType.NOT_PREPAID), success.card)
  }

  @Test fun amountIsInDecimalAndEachCheckoutHasANewCart() {
    val first = Uri.parse(loadedUrl(start(5).get()))
    val second = Uri.parse(loadedUrl(start(42).get()))
    // 5 cents is padded to 0.05 rather than written as 0.5.
    assertEquals("0.05", first.getQueryParameter("amount"))
    assertEquals("0.42", second.getQueryParameter("amount"))
    // Throws unless the cart ID parses as a UUID.
    UUID.fromString(first.getQueryParameter("cartId"))
    assertNotEquals(first.getQueryParameter("cartId"), second.getQueryParameter("cartId"))
  }

  @Test fun cancelFinishesWithIncompleteFlow() {
    val a = start().get()
    // A cancel status ends the flow even though the URL carries no token or verifier.
    assertTrue(redirect(webView(a), "https://squareup.com/mp/return?mpstatus=cancel"))
    val failure = result<FailureResultParcelable>(a)
    assertEquals(Activity.RESULT_CANCELED, shadowOf(a).resultCode)
    assertEquals(Code.INCOMPLETE_FLOW, failure.code)
    assertEquals("INCOMPLETE_FLOW", failure.debugCode)
    assertEquals(a.getString(R.string.sqip_message_mastercard_ctp_verification_fail), failure.message)
    assertEquals(a.getString(R.string.sqip_debug_message_mastercard_ctp_user_ended_early), failure.debugMessage)
  }

  @Test fun refusedNonceFinishesWithTheServersError() {
    val a = start().get()
    // Putting an x in front of the verifier makes the server answer INVALID_VERIFIER. The debug
    // fields carry the server's code and message, while the buyer sees the generic nonce failure
    // text.
    val wrongVerifier = walletRedirect(loadedUrl(a)).replace("oauth_verifier=", "oauth_verifier=x")
    assertTrue(redirect(webView(a), wrongVerifier))
    val failure = result<FailureResultParcelable>(a)
    assertEquals(Code.USAGE_ERROR, failure.code)
    assertEquals("INVALID_VERIFIER", failure.debugCode)
    assertEquals("the verifier does not match the token", failure.debugMessage)
    assertEquals(a.getString(R.string.sqip_message_card_nonce_failed), failure.message)
  }

  @Test fun noNetworkFinishesWithItsError() {
    val a = start().get()
    // Network goes away only after the page has loaded, so the failure comes from the nonce
    // request.
    shadowOf(HttpModule.connectivityManager(RuntimeEnvironment.getApplication())).setActiveNetworkInfo(null)
    redirect(webView(a), walletRedirect(loadedUrl(a)))
    val failure = result<FailureResultParcelable>(a)
    assertEquals(Code.NO_NETWORK, failure.code)
    assertEquals(a.getString(R.string.sqip_message_no_network), failure.message)
  }

  @Test fun allowListLoadsLookAlikesCancelAndEveryRedirectIsLogged() {
    val a = start().get()
    // Mastercard hosts, including the sandbox host, give false, so the WebView loads them and the
    // activity keeps running.
    assertFalse(redirect(webView(a), "https://src.mastercard.com/pay"))
    assertFalse(redirect(webView(a), "https://sandbox.src.mastercard.com/pay"))
    assertFalse(a.isFinishing)
    // A host that only ends in squareup.com cancels the flow, even with success parameters.
    assertTrue(redirect(webView(a), "https://notsquareup.com/?mpstatus=success&oauth_token=t&oauth_verifier=v"))
    assertEquals(Code.INCOMPLETE_FLOW, result<FailureResultParcelable>(a).code)
    // Waits for six uploads, then keeps only the redirect events, in order, to show that each
    // redirect was logged with its host.
    val redirects = uploaded(6).filter { it["name"] == "src_redirect" }.map { (it["params"] as Map<*, *>)["host"] }
    assertEquals(listOf("src.mastercard.com", "sandbox.src.mastercard.com", "notsquareup.com"), redirects)
  }

  @Test fun childWindowGetsTheSameSettingsAndClientWithTheFlagItWasAskedFor() {
    val parent = webView(start().get())
    // The scroll offset lets the test see the parent scrolled back to the top once the child
    // window is added.
    parent.scrollTo(0, 300)
    val transport = parent.WebViewTransport()
    val message = Message.obtain(Handler(Looper.getMainLooper())).apply { obj = transport }
    // Not a dialog, started by a user gesture. True means the client created the window and filled
    // in the transport.
    assertTrue(parent.webChromeClient!!.onCreateWindow(parent, false, true, message))
    val child = transport.webView!!
    assertSame(parent, child.parent)
    assertEquals(0, parent.scrollY)
    assertSame(parent.webViewClient, child.webViewClient)
    assertTrue(child.settings.javaScriptEnabled && child.settings.supportMultipleWindows())
    assertTrue(child.settings.javaScriptCanOpenWindowsAutomatically && child.settings.domStorageEnabled)
    // Both chrome clients report isSRCi as false, so the child takes the flag the parent passed
    // on.
    assertFalse((parent.webChromeClient as MasterpassWebChromeClient).isSRCi)
    assertFalse((child.webChromeClient as MasterpassWebChromeClient).isSRCi)
  }

  @Test fun loggedEventsReachTheStandInOnUpload() {
    val a = start().get()
    val cartId = Uri.parse(loadedUrl(a)).getQueryParameter("cartId")
    redirect(webView(a), walletRedirect(loadedUrl(a)))
    result<SuccessResultParcelable>(a)
    val events = uploaded(4)
    // The events in the order they were logged, from start to nonce success.
    assertEquals(listOf("src_started", "src_redirect", "src_success", "src_nonce_success"), events.map { it["name"] })
    // The nonce success event carries the same cart ID that was sent in the checkout URL.
    assertEquals(cartId, (events[3]["params"] as Map<*, *>)["cart_id"])
    assertEquals("app-1", events[3]["applicationId"])
  }

  @Test fun savedEventsComeBackOnlyIntoALoggerThatHasNone() {
    val app = RuntimeEnvironment.getApplication()
    val moshi = HttpModule.moshi()
    val service = EventModule.eventStreamService(EventModule.retrofit(OkHttpClient(), moshi, server.url()))
    fun logger() = EventLogger.Real(
      service, EventModule.eventsUploadExecutor(), EventModule.eventJsonAdapter(moshi), app.resources, ApkInfo(app), Locale.US, "d"
    )
    val saved = Bundle()
    // The first logger saves its unsent event into the bundle.
    logger().apply { log(IapEvent.CardEntry.ConfigurationChange) }.onSaveInstanceState(saved)
    // A logger with no events of its own takes the saved ones back and uploads them.
    logger().apply { onRestoreInstanceState(saved) }.uploadLogs() // a new process
    assertEquals("configuration_change", uploaded(1).single()["name"])
    // This logger already holds an event when it restores, so the saved one is not added. Only the
    // redirect is uploaded, two events in all.
    logger().apply { log(IapEvent.SecureRemoteCommerce.MastercardRedirect("c", "h")); onRestoreInstanceState(saved) }.uploadLogs()
    assertEquals("src_redirect", uploaded(2)[1]["name"])
    // Gives a late upload time to arrive, so the size check can show the saved event was not sent
    // twice.
    Thread.sleep(100)
    assertEquals(2, server.events().size)
  }

  @Test fun recreationRestoresCartIdStartTimeAndApplicationId() {
    val first = start()
    val web = webView(first.get())
    val walletRedirect = walletRedirect(loadedUrl(first.get()))
    val saved = Bundle()
    // Saves state, then ends the first activity fully, as the system would.
    first.saveInstanceState(saved).pause().stop().destroy()
    InAppPaymentsSdk.squareApplicationId = "other"
    // A second checkout under another application ID changes the SDK's global state before the
    // restore.
    start().pause().stop().destroy() // another checkout takes a new cart id
    val recreated = start(saved = saved).get()
    // Restoring puts back the application ID that was saved with the first checkout.
    assertEquals("app-1", InAppPaymentsSdk.squareApplicationId)
    // The wallet's token is bound to the first cart: the nonce comes only if that cart id is back.
    redirect(web, walletRedirect)
    result<SuccessResultParcelable>(recreated)
    assertEquals(Activity.RESULT_OK, shadowOf(recreated).resultCode)
    val success = uploaded(1).last { it["name"] == "src_nonce_success" }
    // The elapsed time since the checkout started is under a minute.
    assertTrue(((success["params"] as Map<*, *>)["time_ms"] as String).toLong() < 60_000)
  }
}
