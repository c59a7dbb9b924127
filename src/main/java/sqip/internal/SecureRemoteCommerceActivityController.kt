/*
 * Runs one checkout verification for the activity: it loads the checkout page into the WebView,
 * waits for a success or cancel result, requests a nonce on success and hands the outcome back to
 * the activity. On first creation it assigns a random cart id, builds the page URL from it and the
 * amount, and starts the timer. On recreation it restores the application id, cart id and start
 * time from the saved bundle instead. The result listener is registered in onActivityCreated and
 * removed in onActivityDestroyed. Every result ends in handleResult, which logs, uploads logs and
 * calls the attached activity if there is one.
 */
package sqip.internal

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.webkit.WebView

import androidx.databinding.Observable

import java.util.UUID
import javax.inject.Inject

import sqip.Callback
import sqip.InAppPaymentsSdk
import sqip.SecureRemoteCommerceNonceResult
import sqip.SecureRemoteCommerceParameters
import sqip.internal.event.EventLogger
import sqip.internal.event.IapEvent
import sqip.internal.nonce.CreateMasterPassNonceCall
import sqip.internal.webview.MasterpassResult
import sqip.internal.webview.MasterpassResultObservable
import sqip.internal.webview.WebViewManager
import sqip.secureremotecommerce.R

/**
 * Manages the business logic of the [SecureRemoteCommerceActivity].
 */
internal class SecureRemoteCommerceActivityController @Inject constructor(
  private val cartIdObservable: CartIdObservable,
  private val eventLogger: EventLogger,
  private val nonceServiceFactory: CreateMasterPassNonceCall.Factory,
  @HttpModule.MastercardUrl private val mastercardBaseUrl: String,
  private val masterpassResultObservable: MasterpassResultObservable,
  private val resources: Resources,
  @MasterpassModule.SquareMastercardId private val squareMastercardId: String,
  private val webViewManager: WebViewManager
) : Observable.OnPropertyChangedCallback() {

  /**
   * Set only while an activity is attached and cleared on destroy, so a result that arrives with
   * no activity is logged but not delivered.
   */
  private var activity: SecureRemoteCommerceActivity? = null

  /**
   * Wall-clock milliseconds, and every event reports the current time minus this value; it is
   * saved and restored so elapsed times keep counting across recreation.
   */
  private var verificationStartTime = 0L

  /**
   * Read from the intent on every creation, including recreation, but used only to build the page
   * URL on first creation.
   */
  private var secureRemoteCommerceParameters: SecureRemoteCommerceParameters? = null

  fun onActivityCreated(
    intent: Intent,
    secureRemoteCommerceActivity: SecureRemoteCommerceActivity,
    savedInstanceState: Bundle?,
    webView: WebView
  ) {

    secureRemoteCommerceParameters = intent.getParcelableExtra<SrcParametersParcelable>(
        "SECURE_REMOTE_COMMERCE_PARAMS_KEY"
    )?.params
    eventLogger.updateCustomThemeAttributes(NO_THEMEABLE_VALUES)

    // A null bundle marks first creation, so the page is loaded and the started event logged only
    // once per flow.
    if (savedInstanceState == null) {

      // A fresh cart id is assigned before the page URL is built from it and before the started
      // event is logged.
      cartIdObservable.id = UUID.randomUUID()
          .toString()
      setUpFirstWebView(webView)
      // The timer starts once the first page load has been requested. The started event and later
      // events report their elapsed time from this point.
      verificationStartTime = System.currentTimeMillis()
      eventLogger.log(
          IapEvent.SecureRemoteCommerce.SecureRemoteCommerceStarted(
              cartId = cartIdObservable.id,
              systemTimeMs = System.currentTimeMillis() - verificationStartTime
          )
      )
    } else {
      // The event logger restores its own state before the controller reads its keys from the same
      // bundle.
      eventLogger.onRestoreInstanceState(savedInstanceState)
      onRestoreInstanceState(savedInstanceState)
    }
    masterpassResultObservable.addOnPropertyChangedCallback(this)
    activity = secureRemoteCommerceActivity
  }

  fun onActivityDestroyed(secureRemoteCommerceActivity: SecureRemoteCommerceActivity) {
    if (secureRemoteCommerceActivity.isChangingConfigurations) {
      eventLogger.log(IapEvent.CardEntry.ConfigurationChange)
    }
    // Clears the reference only when the destroyed activity is the attached one, so a newer
    // instance set by onActivityCreated is kept.
    if (this.activity == secureRemoteCommerceActivity) this.activity = null
    masterpassResultObservable.removeOnPropertyChangedCallback(this)
  }

  /**
   * Writes the three values that onRestoreInstanceState reads back under the same keys.
   */
  fun onSaveInstanceState(outState: Bundle) {
    eventLogger.onSaveInstanceState(outState)
    outState.putString(APPLICATION_ID_KEY, InAppPaymentsSdk.squareApplicationId)
    outState.putString(CART_ID_KEY, cartIdObservable.id)
    outState.putLong(VERIFICATION_START_KEY, verificationStartTime)

  }

  private fun onRestoreInstanceState(savedInstanceState: Bundle) {

    // A missing key leaves the current value unchanged.
    savedInstanceState.getString(APPLICATION_ID_KEY)
        ?.let { InAppPaymentsSdk.squareApplicationId = it }

    savedInstanceState.getString(CART_ID_KEY)
        ?.let { cartIdObservable.id = it }

    // If no start time was saved, the current time is used, so elapsed times restart from zero.
    verificationStartTime =
      savedInstanceState.getLong(VERIFICATION_START_KEY, System.currentTimeMillis())
  }

  /**
   * The cast assumes this callback is registered only on the result observable; a null result is
   * ignored.
   */
  override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
    (sender as MasterpassResultObservable).result?.run {
      when (this) {
        is MasterpassResult.Success -> handlePropertyChangedSuccess(this)
        is MasterpassResult.Cancel -> handlePropertyChangedCancel()
      }
    }
  }

  private fun setUpFirstWebView(webView: WebView) {
    // Both this setting and resumeTimers below apply to every WebView in the process, not just
    // this one.
    WebView.setWebContentsDebuggingEnabled(false)
    webViewManager.setUpFirstWebview(webView)
    webView.resumeTimers()

    // Only the cart id and the decimal amount vary; every other query value is fixed.
    webView.loadUrl(
        "$mastercardBaseUrl?checkoutId=$squareMastercardId&cartId=${cartIdObservable.id}" +
            "&amount=${secureRemoteCommerceParameters?.getAmountInDecimal()}" +
            "&currency=USD&allowedCardTypes=master%2Camex%2Cvisa" +
            "&suppressShippingAddress=false&locale=en_US&channel=mobile&masterCryptoFormat=UCAF%2CICC"
    )
  }

  /**
   * Reads the amount as minor units with two decimal places, padding short values: 5 gives "0.05",
   * 42 gives "0.42" and 1234 gives "12.34".
   */
  private fun SecureRemoteCommerceParameters.getAmountInDecimal(): String {
    val amount = this.amount.toString()
    return when (amount.length) {
      1 -> "0.0$amount"
      2 -> "0.$amount"
      else -> {
        val deci = amount.length - 2
        "${amount.substring(0, deci)}.${amount.substring(deci, amount.length)}"
      }
    }
  }

  /**
   * A cancel becomes an INCOMPLETE_FLOW error without any nonce request and follows the same path
   * as a failed nonce.
   */
  private fun handlePropertyChangedCancel() {
    eventLogger.log(
        IapEvent.SecureRemoteCommerce.MastercardCanceled(
            checkoutId = squareMastercardId,
            systemTimeMs = System.currentTimeMillis() - verificationStartTime
        )
    )
    handleResult(
        SecureRemoteCommerceNonceResult.Error(
            code = SecureRemoteCommerceNonceResult.Error.Code.INCOMPLETE_FLOW,
            message = resources.getString(R.string.sqip_message_mastercard_ctp_verification_fail),
            debugCode = SecureRemoteCommerceNonceResult.Error.Code.INCOMPLETE_FLOW.name,
            debugMessage =
            resources.getString(R.string.sqip_debug_message_mastercard_ctp_user_ended_early)
        )
    )
  }

  private fun handlePropertyChangedSuccess(mastercardSuccess: MasterpassResult.Success) {

    eventLogger.log(
        IapEvent.SecureRemoteCommerce.MastercardSuccess(
            checkoutId = squareMastercardId,
            systemTimeMs = System.currentTimeMillis() - verificationStartTime
        )
    )

    // The nonce request runs asynchronously, and its callback passes the result to handleResult,
    // which also handles cancellation.
    nonceServiceFactory.create(
        masterpassCheckoutResult = mastercardSuccess, cartId = cartIdObservable.id
    )
        .enqueue(object : Callback<SecureRemoteCommerceNonceResult> {
          override fun onResult(result: SecureRemoteCommerceNonceResult) {
            handleResult(result)
          }
        })
  }

  /**
   * A result is expected to be exactly one of success or error; anything else throws
   * IllegalStateException.
   */
  private fun handleResult(result: SecureRemoteCommerceNonceResult) {
    when {
      result.isSuccess -> finishWithSuccess(result.successValue)
      result.isError -> finishWithError(result.errorValue)
      else -> error("Result was neither success or error.")
    }
  }

  private fun finishWithError(error: SecureRemoteCommerceNonceResult.Error) {
    eventLogger.log(
        IapEvent.SecureRemoteCommerce.SecureRemoteCommerceNonceError(
            errorCode = error.debugCode,
            errorMessage = error.debugMessage,
            cartId = cartIdObservable.id,
            systemTimeMs = System.currentTimeMillis() - verificationStartTime
        )
    )
    // Logs are uploaded before the result is handed to the activity, on both the error and success
    // paths.
    eventLogger.uploadLogs()
    activity?.onErrorResult(error)
  }

  private fun finishWithSuccess(nonce: SecureRemoteCommerceNonceResult.Success) {

    eventLogger.log(
        IapEvent.SecureRemoteCommerce.SecureRemoteCommerceSuccess(
            cartId = cartIdObservable.id,
            systemTimeMs = System.currentTimeMillis() - verificationStartTime
        )
    )
    eventLogger.uploadLogs()
    activity?.onSuccessResult(nonce)
  }

  companion object {

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
     */
    private const val APPLICATION_ID_KEY = "APPLICATION_ID_KEY"
    private const val CART_ID_KEY = "CART_ID_KEY"
    private const val VERIFICATION_START_KEY = "VERIFICATION_START_KEY"
    private const val NO_THEMEABLE_VALUES = ""
  }
}
