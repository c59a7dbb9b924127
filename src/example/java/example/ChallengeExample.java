/*
 * Drives a text challenge from start to finish inside Robolectric and prints what the first
 * challenge screen shows. It starts a local 3DS server, builds a themed host activity and calls
 * the verification service with an event logger that prints each event. It then idles the main
 * looper in a polling loop until the started ChallengeFlowActivity and its fragment view exist.
 * Last, it prints the action bar title, five text views and three button labels, and stops the
 * server.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privador.android.sdk.ChallengeFlowActivity;
import com.privador.android.sdk.R;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import sms.stub.ShadowSmsRetriever;
import sqip.internal.event.EventLogger;
import sqip.internal.event.IapEvent;
import sqip.internal.verification.service.nudata.NuDataVerificationService;
import threeds.stub.ThreeDsServer;

/**
 * An app verifies its buyer as the SDK's buyer verification does, with a text challenge from the
 * stand-in 3DS server; its first screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSmsRetriever.class)
public class ChallengeExample {

    @Test
    public void showTheFirstChallengeScreen() throws Exception {
        ThreeDsServer server = ThreeDsServer.start();
        var host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set through get() before setup() so that it is already in place when setup
        // runs onCreate and the AppCompat views inflate.
        host.get().setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        AppCompatActivity app = host.setup().get();
        // Only log does work, printing each event's name and params; the other callbacks are left
        // empty because nothing here needs them.
        EventLogger events = new EventLogger() {
            public void log(IapEvent event) {
                System.out.println("Event:   " + event.getName() + " " + event.getParams());
            }

            public void updateCustomThemeAttributes(String attributes) {
            }

            public void onSaveInstanceState(android.os.Bundle outState) {
            }

            public void onRestoreInstanceState(android.os.Bundle savedInstanceState) {
            }

            public void uploadLogs() {
            }
        };
        // The callback returns Unit.INSTANCE because from Java it implements a Kotlin function
        // type, which must return Unit.
        new NuDataVerificationService().verify(app, server.url("text"), events, (url, status) -> {
            System.out.println("Verification: " + status);
            return Unit.INSTANCE;
        });

        ChallengeFlowActivity challenge = null;
        for (int i = 0; i < 1000 && (challenge == null || challenge.fragment == null || challenge.fragment.getView() == null); i++) {
            Thread.sleep(10);
            // Idling the main looper runs the work that other threads have posted to it, such as
            // the launcher's handler posts, so the flow can move forward.
            shadowOf(Looper.getMainLooper()).idle();
            // The intent is peeked first and only then taken, so it is consumed once; the activity
            // is built only once because challenge is no longer null afterwards.
            if (challenge == null && shadowOf(app).peekNextStartedActivity() != null) {
                challenge = Robolectric.buildActivity(ChallengeFlowActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            }
        }
        var screen = challenge.fragment;
        System.out.println("Title:   " + challenge.getSupportActionBar().getTitle());
        String[] names = {"Header", "Info", "Label", "Why", "Help"};
        // names and ids are parallel arrays paired by index, so they must stay the same length and
        // order.
        int[] ids = {R.id.info_header, R.id.info_text, R.id.info_label, R.id.why_info_label, R.id.expand_info_label};
        for (int i = 0; i < ids.length; i++) {
            // The format "%-9s" pads each label to nine characters so the values line up; "Info:"
            // is printed as "Info:" followed by four spaces.
            System.out.printf("%-9s%s%n", names[i] + ":", ((TextView) screen.getView().findViewById(ids[i])).getText());
        }
        System.out.println("Buttons: [" + screen.portraitSubmitBtn.getText() + "] [" + screen.portraitResendBtn.getText()
                + "] [" + challenge.cancelButton.getText() + "]");
        // The server is stopped only when everything above succeeds; an exception skips this line.
        server.stop();
    }
}
