package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.gen.ECKeyGenerator;
import com.privador.android.sdk.ChallengeFlowActivity;
import com.privador.android.sdk.R;

import java.lang.ref.WeakReference;
import java.util.Collections;

import challenge.*;
import org.garmeza.threeds.core.DirectoryServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import sms.stub.ShadowSmsRetriever;
import threeds.stub.ThreeDsServer;

/** An app starts a text challenge against the stand-in 3DS server; its first screen is printed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSmsRetriever.class)
public class ChallengeExample {

    @Test
    public void showTheFirstChallengeScreen() throws Exception {
        ThreeDsServer server = ThreeDsServer.start();
        var host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        AppCompatActivity app = host.setup().get();
        String dsKey = new ECKeyGenerator(Curve.P_256).generate().toPublicJWK().toJSONString();
        DsConfig ds = new DsConfig(Collections.singletonList(new DirectoryServer("ds", dsKey, null)));
        ChallengeRequest request = new ChallengeRequest(server.url("text"), new WeakReference<>(app), new ChallengeListeners(), null, ds);
        request.setTimeout(5);
        new ChallengeLauncher(request).start();

        ChallengeFlowActivity challenge = null;
        for (int i = 0; i < 1000 && (challenge == null || challenge.fragment == null || challenge.fragment.getView() == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (challenge == null && shadowOf(app).peekNextStartedActivity() != null) {
                challenge = Robolectric.buildActivity(ChallengeFlowActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            }
        }
        var screen = challenge.fragment;
        System.out.println("Title:   " + challenge.getSupportActionBar().getTitle());
        String[] names = {"Header", "Info", "Label", "Why", "Help"};
        int[] ids = {R.id.info_header, R.id.info_text, R.id.info_label, R.id.why_info_label, R.id.expand_info_label};
        for (int i = 0; i < ids.length; i++) {
            System.out.printf("%-9s%s%n", names[i] + ":", ((TextView) screen.getView().findViewById(ids[i])).getText());
        }
        System.out.println("Buttons: [" + screen.portraitSubmitBtn.getText() + "] [" + screen.portraitResendBtn.getText()
                + "] [" + challenge.cancelButton.getText() + "]");
        server.stop();
    }
}
