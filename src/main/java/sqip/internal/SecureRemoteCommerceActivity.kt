/*
 * Creates a WebView as its whole content, then fetches the controller from a component kept for
 * the process and hands it the intent, saved state and view. Lifecycle calls are forwarded to the
 * controller, which reports back through onSuccessResult or onErrorResult; both set the result
 * intent and finish.
 */
package sqip.internal

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import sqip.SecureRemoteCommerceNonceResult
import sqip.internal.nonce.SuccessResultParcelable
import sqip.internal.nonce.toFailureResultParcelable

/**
 * The wallet checkout screen: a WebView run by [SecureRemoteCommerceActivityController]. Started
 * with [SrcParametersParcelable] in `SECURE_REMOTE_COMMERCE_PARAMS_KEY`; its result, under
 * [RESULT_KEY], is a SuccessResultParcelable (RESULT_OK) or a FailureResultParcelable.
 */
class SecureRemoteCommerceActivity : AppCompatActivity() {
  private lateinit var controller: SecureRemoteCommerceActivityController

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val webView = WebView(this)
    setContentView(webView)
    controller = component(application).masterpassActivityController()
    controller.onActivityCreated(intent, this, savedInstanceState, webView)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    controller.onSaveInstanceState(outState)
  }

  override fun onDestroy() {
    // The controller is told before super.onDestroy(), while the activity is still intact.
    controller.onActivityDestroyed(this)
    super.onDestroy()
  }

  fun onSuccessResult(result: SecureRemoteCommerceNonceResult.Success) =
    finishWith(RESULT_OK, SuccessResultParcelable(result))

  fun onErrorResult(error: SecureRemoteCommerceNonceResult.Error) =
    finishWith(RESULT_CANCELED, error.toFailureResultParcelable())

  /**
   * The result is set before finish() so that it reaches the caller.
   */
  private fun finishWith(resultCode: Int, result: Parcelable) {
    setResult(resultCode, Intent().putExtra(RESULT_KEY, result))
    finish()
  }

  companion object {
    const val RESULT_KEY = "SECURE_REMOTE_COMMERCE_RESULT_KEY"

    private var component: MasterpassComponent? = null

    /** One component per process, that is per Application. */
    private fun component(application: Application): MasterpassComponent {
      // A new component is built when none exists or the Application changed; AndroidModule.app is
      // set first because the component's Application binding reads it.
      if (component == null || AndroidModule.app !== application) {
        AndroidModule.app = application
        component = DaggerMasterpassComponent.create()
      }
      return component!!
    }
  }
}
