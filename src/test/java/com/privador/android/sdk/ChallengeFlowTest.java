/*
 * Runs complete 3DS challenge flows under Robolectric. Each test builds a ChallengeRequest for a
 * named scenario of the local ThreeDsServer and starts ChallengeLauncher. It then takes the
 * ChallengeFlowActivity intent that the launcher started, builds that activity itself and works
 * the widgets of the fragment on screen. Results come back through the handlers installed in
 * request(): outcomes collects completion statuses and error strings, and authentications collects
 * authentication statuses. The work runs asynchronously, so each check goes through await, which
 * idles the main looper and polls. Effects on the server side, such as the last code it issued and
 * the errors the SDK posted, are read from the server.
 */
package com.privador.android.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.gen.ECKeyGenerator;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import challenge.Authentication;
import challenge.ChallengeLauncher;
import challenge.ChallengeListeners;
import challenge.ChallengeRequest;
import challenge.DsConfig;
import config.UiCustomization;
import org.garmeza.threeds.core.DirectoryServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import sms.stub.ShadowSmsRetriever;
import threeds.stub.ThreeDsServer;
import transaction.TransactionStatus;

/** Each challenge runs from ChallengeLauncher.start() against the stand-in 3DS server and ACS. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSmsRetriever.class, instrumentedPackages = "com.privador.android.sdk")
public class ChallengeFlowTest {

    /**
     * Each test instance gets its own server, and stop() shuts it down after the test. Some tests
     * stop it early so that later connections fail.
     */
    private final ThreeDsServer server = ThreeDsServer.start();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * outcome() reads the first entry. It is either a TransactionStatus from the completion
     * handler or an "errorCode description" string from the error handler.
     */
    private final List<Object> outcomes = new ArrayList<>();
    private final List<TransactionStatus> authentications = new ArrayList<>();
    private ActivityController<ChallengeFlowActivity> controller;
    private ChallengeFlowActivity activity;
    /**
     * Read from the launched intent's transactionContext extra, so a test can change its counters
     * before it submits.
     */
    private TransactionContext context;

    // LocalBroadcastManager is one per process: a receiver left by an earlier test must not answer
    @Before
    public void newBroadcastManager() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // LocalBroadcastManager.getInstance builds a new manager when this static field is null,
        // so clearing it drops the receivers left by earlier tests.
        instance.set(null, null);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls up to 1000 times, with a 10 ms sleep between tries, and runs the queued main-thread
     * tasks before each read. A null or Boolean.FALSE counts as not ready, so Boolean conditions
     * can be awaited too. Throws AssertionError on timeout or interrupt.
     */
    private static <T> T await(Supplier<T> value) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    private ChallengeRequest request(String scenario) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChallengeListeners listeners = new ChallengeListeners();
        listeners.completion().setHandler(c -> outcomes.add(c.getOutcome()));
        listeners.error().setHandler(e -> outcomes.add(e.getErrorCode() + " " + e.getErrorDescription()));
        listeners.authenticationRequest().setHandler(a -> authentications.add(a.getTransStatus()));
        // Each request gets a newly generated P-256 public key, registered under directory server
        // id "ds".
        String dsKey = new ECKeyGenerator(Curve.P_256).generate().toPublicJWK().toJSONString();
        ChallengeRequest request = new ChallengeRequest(server.url(scenario), new WeakReference<>(host), listeners,
                null, new DsConfig(Collections.singletonList(new DirectoryServer("ds", dsKey, null))));
        // The tests that expect a timeout idle or move the clock by five minutes or more.
        request.setTimeout(5);
        return request;
    }

    /**
     * Robolectric only records that an activity was started, so the activity is built here from
     * the same intent. This keeps the transactionContext extra that the launcher put in it.
     */
    private BaseFragment launch(ChallengeRequest request) {
        outcomes.clear();
        new ChallengeLauncher(request).start();
        Intent intent = await(() -> shadowOf(app).getNextStartedActivity());
        context = (TransactionContext) intent.getSerializableExtra("transactionContext");
        controller = Robolectric.buildActivity(ChallengeFlowActivity.class, intent).setup();
        activity = controller.get();
        return screen();
    }

    private BaseFragment launch(String scenario) throws Exception {
        return launch(request(scenario));
    }

    private BaseFragment screen() {
        // A fragment counts as shown only once its view exists, so the widget lookups that follow
        // never meet a null view.
        return await(() -> activity.fragment != null && activity.fragment.getView() != null ? activity.fragment : null);
    }

    private Object outcome() {
        return await(() -> outcomes.isEmpty() ? null : outcomes.get(0));
    }

    private String dialogMessage() {
        // Skips NdsProgressDialog, so that a progress spinner shown during a request is not taken
        // for the message dialog being awaited.
        AlertDialog dialog = await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof NdsProgressDialog
                ? null : ShadowAlertDialog.getLatestAlertDialog());
        return shadowOf(dialog).getMessage().toString();
    }

    private void clickOk() {
        // Idling runs the click handler and whatever it posts before the next check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches only the current fragment's view.
     */
    private <T extends View> T view(int id) {
        return activity.fragment.getView().findViewById(id);
    }

    @Test
    public void textCodeTypedAndSubmittedEndsInSuccessAndAnEmptyFieldSendsNothing() throws Exception {
        TextFragment screen = (TextFragment) launch("text");
        // With the field still empty, the submit shows a prompt dialog instead of producing a
        // result.
        screen.portraitSubmitBtn.performClick();
        assertEquals("Please enter an answer.", dialogMessage());

        screen.editText.setText(server.lastCode());
        screen.portraitSubmitBtn.performClick();
        assertEquals(TransactionStatus.SUCCESS, outcome());
        // Only one authentication status is reported, CHALLENGE_REQUIRED, for the whole challenge.
        assertEquals(Collections.singletonList(TransactionStatus.CHALLENGE_REQUIRED), authentications);
        assertTrue(activity.isFinishing());
        // The finished flow's watcher is stopped: no timeout error follows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // The real sleep gives the server thread time to receive anything posted, and its error
        // list must stay empty.
        Thread.sleep(300);
        assertTrue(server.errors().isEmpty());
    }

    @Test
    public void wrongCodeEndsInNotAuthenticated() throws Exception {
        TextFragment screen = (TextFragment) launch("text");
        screen.editText.setText(server.lastCode() + "1");
        // The landscape button submits as well. Orientation is locked while the request is in
        // flight and released once the result has arrived.
        screen.landscapeSubmitBtn.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());
        assertEquals(TransactionStatus.NOT_AUTHENTICATED, outcome());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void resendAsksForANewCodeThatArrivesBySms() throws Exception {
        TextFragment screen = (TextFragment) launch("text");
        String first = server.lastCode();
        screen.portraitResendBtn.performClick();
        // A resend replaces the fragment. Waiting for a different instance that has a view tells
        // the new screen from the old one.
        await(() -> activity.fragment != screen && activity.fragment.getView() != null);
        assertNotEquals(first, server.lastCode());

        TextFragment next = (TextFragment) activity.fragment;
        // The shadow delivers an SMS that holds the newest code, and the new screen must copy that
        // code into editText.
        ShadowSmsRetriever.deliver(app, "Your code is " + server.lastCode() + ". FA+9qCX9VSu");
        assertEquals(server.lastCode(), await(() -> next.editText.getText().toString()));
        next.portraitSubmitBtn.performClick();
        assertEquals(TransactionStatus.SUCCESS, outcome());
    }

    @Test
    public void selectScreensShowTheChoicesAndSubmitTheChosenKeys() throws Exception {
        SingleSelectFragment single = (SingleSelectFragment) launch("single");
        // The single scenario offers two options, and the first one's masked label is checked.
        assertEquals(2, single.radioGroup.getChildCount());
        assertEquals("Mobile ***1234", ((RadioButton) single.radioGroup.getChildAt(0)).getText().toString());
        single.portraitSubmitBtn.performClick();
        assertEquals("Please make a choice.", dialogMessage());
        ((RadioButton) single.radioGroup.getChildAt(0)).setChecked(true);
        single.portraitSubmitBtn.performClick();
        assertEquals(TransactionStatus.SUCCESS, outcome());

        MultiSelectFragment multi = (MultiSelectFragment) launch("multi");
        assertEquals("Email a***@example.com", ((CheckBox) multi.checkGroup.getChildAt(1)).getText().toString());
        multi.landscapeSubmitBtn.performClick();
        // With no box checked, the multi-select screen shows the same prompt.
        assertEquals("Please make a choice.", dialogMessage());
        ((CheckBox) multi.checkGroup.getChildAt(0)).setChecked(true);
        ((CheckBox) multi.checkGroup.getChildAt(1)).setChecked(true);
        multi.portraitSubmitBtn.performClick();
        assertEquals(TransactionStatus.SUCCESS, outcome());
    }

    @Test
    public void oobContinueAndTheHtmlFormSubmissionReachTheAcs() throws Exception {
        OobFragment oob = (OobFragment) launch("oob");
        assertEquals("Continue", oob.portraitSubmitBtn.getText().toString());
        oob.portraitSubmitBtn.performClick();
        assertEquals(TransactionStatus.SUCCESS, outcome());

        HtmlFragment html = (HtmlFragment) launch("html");
        // Takes the form's action URL and its one named input from the HTML the WebView loaded.
        // From these it builds the GET URL that submitting the form would request.
        Matcher form = Pattern.compile("action=\"([^\"]+)\".*name=\"(\\w+)\" value=\"(\\w+)\"")
                .matcher(shadowOf(html.webView).getLastLoadDataWithBaseURL().data);
        assertTrue(form.find());
        Uri submission = Uri.parse(form.group(1) + "?" + form.group(2) + "=" + form.group(3));
        // Passing that URL to the WebViewClient is how the test triggers the form submission,
        // which ends the challenge.
        shadowOf(html.webView).getWebViewClient().shouldOverrideUrlLoading(html.webView, new WebResourceRequest() {
            public Uri getUrl() {
                return submission;
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        });
        assertEquals(TransactionStatus.SUCCESS, outcome());
    }

    @Test
    public void cancelEndsInCancelledAfterTheCancelRequestAndAfterTheDialogWhenItFails() throws Exception {
        launch("text");
        // cancelButton may still be null just after launch, so it is awaited before the click.
        await(() -> activity.cancelButton).performClick();
        assertEquals(TransactionStatus.CANCELLED, outcome());

        launch("single");
        // With the server gone, the cancel request fails. The dialog appears, and no outcome is
        // reported until the dialog is confirmed.
        server.stop();
        activity.onBackPressed();
        assertEquals("The cancellation could not be processed.", dialogMessage());
        assertTrue(outcomes.isEmpty());
        clickOk();
        assertEquals(TransactionStatus.CANCELLED, outcome());
    }

    @Test
    public void frictionlessEndsInCompletionAndAnUnreachableServerInTheErrorHandlerWithoutAScreen() throws Exception {
        // The frictionless scenario finishes without any challenge screen. Only a SUCCESS
        // authentication status and a SUCCESS outcome are seen.
        new ChallengeLauncher(request("frictionless")).start();
        assertEquals(TransactionStatus.SUCCESS, outcome());
        assertEquals(Collections.singletonList(TransactionStatus.SUCCESS), authentications);

        outcomes.clear();
        server.stop();
        // An unreachable server gives error 405 through the error handler, and no activity is ever
        // started.
        new ChallengeLauncher(request("text")).start();
        assertEquals("405 System connection failure", outcome());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void timeoutEndsInTimeoutAndSendsTheTimeoutErrorAlsoOnASubmitAfterExpiry() throws Exception {
        launch("text");
        // Idling five minutes of looper time lets the transaction timer fire with no user action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(TransactionStatus.TIMEOUT, outcome());
        // Besides the TIMEOUT outcome, an error message with code 402 is posted to the server.
        assertTrue(await(() -> server.errors().size() == 1 ? server.errors().get(0) : null).contains("\"402\""));

        TextFragment screen = (TextFragment) launch("text");
        // Moving the clock past the timeout before submitting checks that a late submission also
        // ends as TIMEOUT, closes the activity and posts a second error.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        screen.editText.setText(server.lastCode());
        screen.portraitSubmitBtn.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(TransactionStatus.TIMEOUT, outcome());
        await(() -> server.errors().size() == 2);
    }

    @Test
    public void acsErrorInvalidCresAndLostConnectionEndInTheErrorHandler() throws Exception {
        TextFragment screen = (TextFragment) launch("text");
        // Advancing the request counter puts the SDK out of step with the ACS, which answers with
        // error 302.
        context.nextRequestCounter();
        screen.editText.setText(server.lastCode());
        screen.portraitSubmitBtn.performClick();
        assertEquals("302 Data could not be decrypted", outcome());

        screen = (TextFragment) launch("text");
        // This time the expected ACS counter is raised instead, so the ACS's response fails the
        // SDK's own check. The SDK reports 302 and posts a 302 error to the server.
        context.setAcsCounterAtoS(context.getAcsCounterAtoS() + 1);
        screen.editText.setText(server.lastCode());
        screen.portraitSubmitBtn.performClick();
        assertEquals("302 Data could not be decrypted by the receiving system", outcome());
        assertTrue(await(() -> server.errors().isEmpty() ? null : server.errors().get(0)).contains("\"302\""));

        screen = (TextFragment) launch("text");
        server.stop();
        // Any code will do here, because the server is stopped before the submit.
        screen.editText.setText("123456");
        screen.portraitSubmitBtn.performClick();
        assertEquals("405 System connection failure", outcome());
    }

    @Test
    public void withNobodyAnsweringCheckStateTheLostStateDialogShows() throws Exception {
        ChallengeRequest request = request("text");
        // The activity is built straight from the authentication's context, with no launcher.
        // Nothing answers its state check, so it shows a dialog naming the SDK transaction ID and
        // posts error 403.
        context = Authentication.authenticate(request, app).getTransactionContext();
        activity = Robolectric.buildActivity(ChallengeFlowActivity.class,
                new Intent(app, ChallengeFlowActivity.class).putExtra("transactionContext", context)).setup().get();
        assertTrue(dialogMessage().contains(context.getSdkTransactionId()));
        assertTrue(await(() -> server.errors().isEmpty() ? null : server.errors().get(0)).contains("\"403\""));
        clickOk();
        assertTrue(activity.isFinishing());
        assertNull(activity.fragment);
    }

    @Test
    public void theScreenShowsTheCresWithTheCustomizationsThemeAndHeader() throws Exception {
        ChallengeRequest request = request("text");
        UiCustomization customization = new UiCustomization();
        // The colors and the toolbar title asserted below follow from this customization.
        customization.setThemeResId(R.style.sqip_Theme_BuyerVerification);
        customization.toolbarCustomization().setHeaderText("Verify your purchase");
        request.setUiCustomization(customization);
        TextFragment screen = (TextFragment) launch(request);

        assertEquals("Purchase authentication", ((TextView) view(R.id.info_header)).getText().toString());
        assertEquals("Code", ((TextView) view(R.id.info_label)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.warning_icon).getVisibility());
        assertEquals("Send a new code", screen.portraitResendBtn.getText().toString());
        TextView whyText = view(R.id.why_info_text);
        assertEquals(View.GONE, whyText.getVisibility());
        // Each tap on the label area toggles the why-info text. While it is open, the indicator
        // shows an up arrow.
        view(R.id.why_info_label1_area).performClick();
        assertEquals(View.VISIBLE, whyText.getVisibility());
        assertEquals("▲", screen.whyInfoLabel1ExpandabilityIndicator.getText().toString());
        view(R.id.why_info_label1_area).performClick();
        assertEquals(View.GONE, whyText.getVisibility());
        // The issuer image loads asynchronously and ends up as a BitmapDrawable.
        await(() -> ((android.widget.ImageView) view(R.id.issuer_img)).getDrawable() instanceof BitmapDrawable);

        // The submit button's background is a plain color drawable in the customization's green.
        assertEquals(0xFF2E7D32, ((ColorDrawable) screen.portraitSubmitBtn.getBackground()).getColor());
        assertEquals("Verify your purchase", activity.getSupportActionBar().getTitle().toString());
        assertEquals(0xFF2E7D32, await(() -> activity.cancelButton).getCurrentTextColor());
    }

    @Test
    public void rotationSwapsTheButtonPartsAndARecreatedActivityShowsTheStepAgain() throws Exception {
        launch("text");
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A configuration change on the same activity swaps which button part is visible.
        controller.configurationChange(landscape);
        assertEquals(View.GONE, view(R.id.portrait_part).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.landscape_part).getVisibility());

        activity.fragment.editText.setText(server.lastCode());
        // recreate replaces the activity, so the new instance is fetched and its screen awaited.
        // The typed code must survive, and submitting it must still succeed.
        controller.recreate();
        activity = controller.get();
        TextFragment screen = (TextFragment) screen();
        assertEquals(server.lastCode(), screen.editText.getText().toString());
        screen.portraitSubmitBtn.performClick();
        assertEquals(TransactionStatus.SUCCESS, outcome());
    }
}
