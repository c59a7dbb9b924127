/*
 * Runs one challenge request. start does the blocking authentication on a new thread and posts the
 * outcome to the main looper. There, onAuthenticated reports it and, when a challenge is needed,
 * registers a local broadcast receiver and starts ChallengeFlowActivity. The receiver stays until
 * a "challengesFinished" broadcast, then turns its result into an error or a completion event.
 * Every listener call made here is posted to or made on the main thread.
 */
package challenge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.privador.android.sdk.ChallengeFlowActivity;
import com.privador.android.sdk.Error;

import java.io.IOException;

import transaction.TransactionStatus;

/**
 * Runs a challenge request: the authentication step off the main thread, then, when the 3DS server
 * asks for a challenge, ChallengeFlowActivity. The handlers of the request's listeners hear the
 * outcome on the main thread.
 */
public class ChallengeLauncher {

    private final ChallengeRequest request;

    public ChallengeLauncher(ChallengeRequest request) {
        this.request = request;
    }

    public void start() {
        // The weak reference must still hold when start is called, or getApplicationContext
        // throws; the worker thread is handed only the application context.
        final Activity activity = request.getActivity().get();
        final Context context = activity.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                AuthenticationResponse response = Authentication.authenticate(request, context);
                main.post(() -> onAuthenticated(activity, response));
            } catch (Exception e) {
                // IOException, from a network failure or a non-2xx answer, maps to a connection
                // failure; anything else, such as bad JSON or a key error, maps to a generic SDK
                // error.
                Error error = e instanceof IOException ? Error.SYSTEM_CONNECTION_FAILURE : Error.GENERIC_SDK_ERROR;
                main.post(() -> request.getListeners().error().fire(
                        new ChallengeListeners.ErrorEvent(error.getCode(), error.getDescription())));
            }
        }).start();
    }

    private void onAuthenticated(Activity activity, AuthenticationResponse response) {
        final ChallengeListeners listeners = request.getListeners();
        // The authentication response is fired first for every response, before any completion
        // event or challenge screen.
        listeners.authenticationRequest().fire(response);
        if (response.getTransStatus() != TransactionStatus.CHALLENGE_REQUIRED) {
            listeners.completion().fire(new ChallengeListeners.Completion(response.getTransStatus()));
            return;
        }

        // Receiving "checkState" is the answer the activity looks for; "challengesFinished" ends the flow.
        final LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity.getApplicationContext());
        // "checkState" is also matched so the activity's check finds a receiver, but onReceive
        // ignores it.
        IntentFilter filter = new IntentFilter("checkState");
        filter.addAction("challengesFinished");
        broadcasts.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!"challengesFinished".equals(intent.getAction())) {
                    return;
                }
                // The receiver unregisters itself before firing, so a second "challengesFinished"
                // is not handled again.
                broadcasts.unregisterReceiver(this);
                // valueOf expects an enum constant name, not a protocol code; a missing or unknown
                // result throws.
                TransactionStatus status = TransactionStatus.valueOf(intent.getStringExtra("result"));
                // The two error statuses go to the error listener with the code and message
                // extras; every other status counts as a completion.
                if (status == TransactionStatus.RUNTIME_ERROR || status == TransactionStatus.PROTOCOL_ERROR) {
                    listeners.error().fire(new ChallengeListeners.ErrorEvent(
                            intent.getStringExtra("error_code"), intent.getStringExtra("msg")));
                } else {
                    listeners.completion().fire(new ChallengeListeners.Completion(status));
                }
            }
        }, filter);

        // The receiver is registered before the activity starts, so the finishing broadcast cannot
        // arrive unheard.
        activity.startActivity(new Intent(activity, ChallengeFlowActivity.class)
                .putExtra("transactionContext", response.getTransactionContext()));
    }
}
