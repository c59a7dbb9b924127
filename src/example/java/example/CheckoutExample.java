/*
 * Launches the wallet checkout activity in Robolectric with 1234 as its parameter and prints the
 * URL its web view last loaded. The payment API server lives only inside the try block, and the
 * application id is set before the activity is built.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sqip.InAppPaymentsSdk;
import sqip.SecureRemoteCommerceParameters;
import sqip.internal.SecureRemoteCommerceActivity;
import sqip.internal.SrcParametersParcelable;
import sqip.stub.PaymentApiServer;

/**
 * The wallet checkout screen, launched as an app would for 12.34, against the stand-in payment API.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutExample {

    @Test
    public void checkout() throws Exception {
        // try-with-resources closes the server even when a later step throws; applySettings
        // returns the server itself, so it can be used in the resource header.
        try (PaymentApiServer server = new PaymentApiServer().applySettings()) {
            InAppPaymentsSdk.INSTANCE.setSquareApplicationId("example-app");
            // The extra key must be the one the activity reads, and the parameters are wrapped in
            // a Parcelable so they can travel as an intent extra.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecureRemoteCommerceActivity.class)
                    .putExtra("SECURE_REMOTE_COMMERCE_PARAMS_KEY",
                            new SrcParametersParcelable(new SecureRemoteCommerceParameters(1234)));
            SecureRemoteCommerceActivity activity =
                    Robolectric.buildActivity(SecureRemoteCommerceActivity.class, intent).setup().get();
            // The web view is expected to be the first child of the content view; any other layout
            // makes this cast throw ClassCastException.
            WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            System.out.println("Checkout screen loads: " + shadowOf(webView).getLastLoadedUrl());
        }
    }
}
