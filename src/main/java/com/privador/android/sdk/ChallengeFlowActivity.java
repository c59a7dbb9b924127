/*
 * Runs the challenge screen for a transaction held in a TransactionContext. On start it either
 * parses a cached encrypted response or sends a first ChallengeRequest, and each ChallengeResponse
 * becomes a fragment chosen by its UI type. Fragment actions come back through FragmentCallback,
 * which sends resend or submit requests. Their replies go to ChallengeCallback, then to
 * processResponse, verifyMessageCode and handleResponse. Most ending paths broadcast a local
 * "challengesFinished" intent with a result status and then call finishActivity, and the shared
 * progress and alert dialogs are dismissed in onStop.
 */
package com.privador.android.sdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import org.garmeza.threeds.core.ui.ButtonType;

import transaction.TransactionStatus;

public class ChallengeFlowActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Comes from the intent extras or the saved bundle in onCreate, and is reused by every request
     * built here. It carries the message counter, the timeout time and the cached encrypted
     * response.
     */
    private TransactionContext transactionContext;
    public BaseFragment fragment;
    /**
     * One ChallengeCallback shared by the initial, resend and submit requests, so all of their
     * replies are handled the same way.
     */
    private Transmitter.Callback callback;
    /**
     * Fragment state from a recreated activity. It is applied once, to the next fragment built in
     * handleResponse, and then cleared.
     */
    private Fragment.SavedState savedState;
    private TimeoutHandler timeoutHandler;
    public Button cancelButton;

    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;

    /**
     * Any UI type other than TEXT, SINGLE_SELECT, MULTI_SELECT or OOB falls through to
     * HtmlFragment. The fragment is given the type, the context, the response and the context's
     * challenge request before it is returned.
     */
    public BaseFragment buildFragment(TransactionContext transactionContext, ChallengeResponse response) {
        BaseFragment fragment;
        UIType uiType = response.getUiType();
        if (uiType == UIType.TEXT) {
            fragment = new TextFragment();
        } else if (uiType == UIType.SINGLE_SELECT) {
            fragment = new SingleSelectFragment();
        } else if (uiType == UIType.MULTI_SELECT) {
            fragment = new MultiSelectFragment();
        } else if (uiType == UIType.OOB) {
            fragment = new OobFragment();
        } else {
            fragment = new HtmlFragment();
        }

        fragment.uiType = uiType;
        fragment.transactionContext = transactionContext;
        fragment.response = response;
        fragment.challengeRequest = transactionContext.getChallengeRequest();

        return fragment;
    }

    @Override
    public void onBackPressed() {
        cancelTransaction(ChallengeCancelEnumeration.CANCEL_BY_CARDHOLDER);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // savedInstanceState is not passed on. Restored fragment state comes only from savedState, which
        // handleResponse applies.
        super.onCreate(null);

        this.callback = new ChallengeCallback();
        this.timeoutHandler = new TimeoutHandler();
        if (savedInstanceState == null) {
            // First launch: the context comes from the launching intent under the same key that
            // onSaveInstanceState writes.
            this.transactionContext = (TransactionContext) getIntent().getExtras().get("transactionContext");
        } else {
            this.transactionContext = (TransactionContext) savedInstanceState.get("transactionContext");
            this.savedState = (Fragment.SavedState) savedInstanceState.get("fragmentSavedState");
        }

        // A new timeout watcher is attached on each onCreate, recreation included, using the
        // context's timeout duration.
        this.transactionContext.setTimeoutWatcher(new TimeoutWatcher(this, this.transactionContext.getTimeoutDuration()));

        this.transactionContext.getChallengeRequest().setActivity(this);

        setContentView(R.layout.activity_three_ds_challenge);
        getSupportActionBar().setTitle(R.string.app_name);

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        if (transactionContext.isSecureWindow()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Nobody answering the state check means the calling app has lost its state
        if(!LocalBroadcastManager.getInstance(ChallengeFlowActivity.this).sendBroadcast(new Intent("checkState"))){

            // This path reports a transient system failure and shows a blocking dialog. Its button
            // only finishes, so no request is sent and no challengesFinished broadcast is made.
            Transmitter.send(ErrorMessage.create(this.transactionContext, Error.TRANSIENT_SYSTEM_FAILURE, getString(R.string.msg_app_lost_state)));
            showAppLostStateDialog();
            return;
        }

        // ChallengeCallback caches each accepted response here, so a recreated activity redraws
        // the current step from it. That response goes straight to handleResponse, not through
        // processResponse's timeout and counter checks.
        SecureString challengeResponse = this.transactionContext.getEncryptedMessage();
        if (challengeResponse != null && !challengeResponse.isEmpty()) {
            try {
                handleResponse((ChallengeResponse) ParsedMessage.parse(challengeResponse, "application/jose; charset=UTF-8", this.transactionContext));
            } catch (Exception ex) {
                Error error = Error.GENERIC_SDK_ERROR;
                sendRuntimeError(error.getCode(), error.getDescription());
                sendErrorMessage(ErrorMessage.create(this.transactionContext, error, ex.getMessage()));
                finishActivity();
            }
        } else {
            // With nothing cached, the first request is sent, and its reply arrives in
            // ChallengeCallback.
            showProgress();
            Transmitter.sendRequest(ChallengeRequest.create(this.transactionContext), this.callback);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.three_ds_cancel_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.cancel_menu_btn);
        // The cancel item's action view is a Button. It takes the title's text color so it matches
        // the toolbar before the challenge request's customization and theme are applied over it.
        cancelButton = (Button) menuItem.getActionView();
        cancelButton.setText(R.string.cancel_btn);
        cancelButton.setBackgroundColor(Color.TRANSPARENT);
        cancelButton.setTextColor(getTitleView().getCurrentTextColor());

        transactionContext.getChallengeRequest().customizeButton(cancelButton, ButtonType.CANCEL);
        transactionContext.getChallengeRequest().applyTheme(this);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelTransaction(ChallengeCancelEnumeration.CANCEL_BY_CARDHOLDER);
            }
        });

        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values written here are read back under the same keys in onCreate; the fragment
        // state is saved only once a fragment exists.
        outState.putSerializable("transactionContext", this.transactionContext);
        if (fragment != null) {
            outState.putParcelable("fragmentSavedState", getSupportFragmentManager().saveFragmentInstanceState(fragment));
        }
    }

    @Override
    public void onStop() {
        // Both dialogs are closed whenever the activity stops, and dismissProgress also releases
        // the orientation lock.
        dismissDialogs();
        super.onStop();
    }

    private void dismissProgress() {
        // The unlock pairs with the lock taken in showProgress and happens only when a progress
        // dialog has been created.
        if (progressDialog != null) {
            progressDialog.dismiss();
            OrientationLocker.unlock(this);
        }
    }

    private void dismissAlert() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    private void handleResponse(ChallengeResponse response) {
        // NOT_COMPLETED means another step follows, so a new fragment replaces the current one.
        // Any other indicator ends the flow, and the response's transaction status is broadcast as
        // the result.
        if (response.getCompletionIndicator() == ChallengeCompletionIndicator.NOT_COMPLETED) {
            if (this.transactionContext.getSdkAppId() == null || this.transactionContext.getPlatform() == null) {
                storeSdkDetails(response);
            }
            this.fragment = buildFragment(transactionContext, response);
            this.fragment.setCallback(new FragmentCallback(response.getUiType()));
            // Only the first fragment after recreation gets the saved state, because it is cleared
            // right after use.
            if (savedState != null) {
                this.fragment.setInitialSavedState(this.savedState);
                this.savedState = null;
            }
            showFragment(this.fragment);
        } else {
            Intent intent = new Intent("challengesFinished");
            intent.putExtra("result", response.getTransactionStatus().toString());
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            finishActivity();
        }
    }

    private void finishActivity() {
        // This is the only place in the class that calls finish(), so every exit stops the
        // context's timeout watcher first.
        if (transactionContext != null) {
            transactionContext.stopTimeoutWatcher();
        }

        this.finish();
    }

    private void sendRuntimeError(String errorCode, String errorMgs) {
        broadcastRuntimeError(errorCode, errorMgs);
    }

    /**
     * Unlike broadcastRuntimeError, this sends a PROTOCOL_ERROR result and adds a "detail" extra.
     */
    private void sendProtocolError(String errorCode, String errorMgs, String details) {
        Intent intent = new Intent("challengesFinished");
        intent.putExtra("result", TransactionStatus.PROTOCOL_ERROR.toString());
        intent.putExtra("error_code", errorCode);
        intent.putExtra("msg", errorMgs);
        intent.putExtra("detail", details);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void processResponse(ChallengeResponse response) throws Exception {

        // The timeout time is compared with the wall clock in milliseconds. A response that
        // arrives after it is dropped and reported as a timeout, without checking the counter.
        if (this.transactionContext.getTimeoutTime() < System.currentTimeMillis()) {
            this.timeoutHandler.onTimeout();
        } else {

            verifyMessageCode(response);
            handleResponse(response);
        }
    }

    private void storeSdkDetails(ChallengeResponse response) {

        // Each value is copied only when the context lacks it and the response has it, so the
        // first non-null value received is kept.
        if (this.transactionContext.getSdkAppId() == null) {
            if (response.getSdkAppId() != null) {
                this.transactionContext.setSdkAppId(response.getSdkAppId());
            }
        }

        if (this.transactionContext.getPlatform() == null) {
            if (response.getPlatform() != null) {
                this.transactionContext.setPlatform(response.getPlatform());
            }
        }
    }

    private void dismissDialogs() {
        dismissProgress();
        dismissAlert();
    }

    private void broadcastRuntimeError(String errorCode, String message) {
        Intent intent = new Intent("challengesFinished");
        intent.putExtra("result", TransactionStatus.RUNTIME_ERROR.toString());
        intent.putExtra("error_code", errorCode);
        intent.putExtra("msg", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendErrorMessage(ErrorMessage errorMessage) {
        // This sends the error to the server and finishes. Callers broadcast their own
        // challengesFinished result before calling it.
        Transmitter.send(errorMessage);
        finishActivity();
    }

    /**
     * Sends a request with the cancel reason. Whether the server answers or the request fails, the
     * broadcast result is CANCELLED; on failure it comes only after the user taps OK. A send error
     * instead goes to BaseCallback's runtime error path.
     */
    private void cancelTransaction(final ChallengeCancelEnumeration cancelEnumeration) {
        final ChallengeFlowActivity activity = this;

        showProgress();
        ChallengeRequest request = ChallengeRequest.create(this.transactionContext);
        request.setCancelReason(cancelEnumeration.getValue());
        Transmitter.sendRequest(request, new BaseCallback() {

            private void broadcastCancelled() {
                Intent intent = new Intent("challengesFinished");
                intent.putExtra("result", TransactionStatus.CANCELLED.toString());
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                activity.finishActivity();
            }

            @Override
            public void onSuccess(SecureString response, String contentType) {
                dismissProgress();
                broadcastCancelled();
            }

            @Override
            public void onFailure(Exception ex) {
                dismissProgress();

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity)
                        .setMessage(activity.getString(R.string.threeds_failed_process_cancellation_msg));

                alertDialogBuilder.setPositiveButton(activity.getString(R.string.threeds_ok_label), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        broadcastCancelled();
                    }
                });

                // Kept in the field so that onStop can dismiss it.
                alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
    }

    // The response must carry the message code this transaction expects next
    private void verifyMessageCode(ChallengeResponse response) throws InvalidMessageException {
        // A mismatch throws InvalidMessageException, which ChallengeCallback reports as
        // DATA_DECRYPTION_FAILURE.
        if (this.transactionContext.getAcsCounterAtoS() != response.getAcsCounterAtoS()) {
            throw new InvalidMessageException();
        }

        // The counter moves only after a match. If the context holds 3, a response with counter 3
        // passes and 4 is expected next. A mismatch throws and leaves 3 in place.
        this.transactionContext.setAcsCounterAtoS(this.transactionContext.getAcsCounterAtoS() + 1);
    }

    private void handleErrorResponse(ErrorResponse errorResponse) {
        // Passes the server's error code, description and detail on as a protocol error broadcast;
        // the caller then finishes.
        sendProtocolError(errorResponse.getErrorCode(), errorResponse.getErrorDescription(), errorResponse.getErrorDetail());
    }

    private void showProgress() {
        // The dialog is created once and reused. It is not cancelable, so back or an outside touch
        // cannot close it, and orientation stays locked until dismissProgress.
        if (progressDialog == null) {
            progressDialog = new NdsProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        OrientationLocker.lock(this);
    }

    private void showAppLostStateDialog() {

        // The message includes the SDK transaction id. Because the dialog cannot be cancelled, its
        // button is the only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.dialog_msg_app_lost_state, this.transactionContext.getSdkTransactionId()));

        builder.setPositiveButton(getString(R.string.btn_back_to_app), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finishActivity();
            }
        });

        alertDialog = builder.create();
        alertDialog.setTitle(getString(R.string.dialog_title_app_lost_state));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @NonNull
    private String joinStrings(Collection<String> collection) {
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = collection.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        return builder.toString();
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace drops the previous step's fragment from the container.
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    public TextView getTitleView() {

        // Returns the toolbar's first child as a TextView; onCreateOptionsMenu uses it to color
        // the cancel button.
        Toolbar toolbar = findViewById(R.id.action_bar);
        return (TextView) toolbar.getChildAt(0);
    }

    /**
     * Both handlers dismiss the dialogs, send a TRANSACTION_TIMED_OUT error to the server,
     * broadcast and finish. They differ only in the status broadcast and the message sent.
     */
    public class TimeoutHandler {

        private void sendTimeoutError(final String message) {
            Transmitter.send(ErrorMessage.create(transactionContext, Error.TRANSACTION_TIMED_OUT, message));
        }

        private void finishWithStatus(TransactionStatus transactionStatus) {
            Intent intent = new Intent("challengesFinished");
            intent.putExtra("result", transactionStatus.toString());
            // Only a RUNTIME_ERROR broadcast carries a message and an error code. A TIMEOUT
            // broadcast carries just the result.
            if (transactionStatus == TransactionStatus.RUNTIME_ERROR) {
                intent.putExtra("msg", "Timeout occurred!");
                intent.putExtra("error_code", Error.SYSTEM_CONNECTION_FAILURE.getCode());
            }

            LocalBroadcastManager.getInstance(ChallengeFlowActivity.this).sendBroadcast(intent);

            finishActivity();
        }

        public void onTimeout() {
            dismissDialogs();
            sendTimeoutError(Error.TRANSACTION_TIMED_OUT.getDescription());
            finishWithStatus(TransactionStatus.TIMEOUT);
        }

        public void onRuntimeError() {
            dismissDialogs();
            sendTimeoutError("Timeout occurred!");
            finishWithStatus(TransactionStatus.RUNTIME_ERROR);
        }
    }

    /**
     * Any failure to send a request is treated as a runtime error through TimeoutHandler.
     */
    public abstract class BaseCallback implements Transmitter.Callback {
        @Override
        public void onSendError(final Exception e) {
            timeoutHandler.onRuntimeError();
        }
    }

    /**
     * Each fragment gets its own callback holding its response's UI type, which onSubmit uses to
     * pick the request field.
     */
    public class FragmentCallback implements BaseFragment.Callback {

        public final ChallengeFlowActivity activity;
        public final UIType uiType;

        public FragmentCallback(UIType uiType) {
            this.activity = ChallengeFlowActivity.this;
            this.uiType = uiType;
        }

        /**
         * Sends a resend request with the flag "Y". Unlike onSubmit, this does not check the
         * timeout before sending.
         */
        public void onResend() {
            this.activity.showProgress();
            ChallengeRequest request = ChallengeRequest.create(this.activity.transactionContext);
            request.setResendChallenge("Y");
            Transmitter.sendRequest(request, this.activity.callback);
        }

        public void onSubmit(String answer) {

            if (this.activity.transactionContext.getTimeoutTime() < System.currentTimeMillis()) {

                this.activity.timeoutHandler.onTimeout();
            } else {

                this.activity.showProgress();
                ChallengeRequest request = ChallengeRequest.create(this.activity.transactionContext);

                // A null answer becomes an empty SecureString, so the request field is never null.
                SecureString answerSecureString = answer != null ? new SecureString(answer) : new SecureString();
                // OOB sends only a true result and ignores the answer. HTML puts the answer in
                // htmlSubmit, and every other type puts it in submission.
                if (uiType == UIType.OOB) {
                    request.setOobResult(Boolean.TRUE);
                } else if (uiType == UIType.HTML) {
                    request.setHtmlSubmit(answerSecureString);
                } else {

                    request.setSubmission(answerSecureString);
                }
                Transmitter.sendRequest(request, this.activity.callback);
            }
        }
    }

    public class ChallengeCallback extends BaseCallback {

        @Override
        public void onSuccess(SecureString response, String contentType) {

            try {

                // The message is parsed and then validated. A valid C_RES is cached and processed,
                // and any other valid message is treated as an ErrorResponse.
                ParsedMessage parsedMessage = ParsedMessage.parse(response, contentType, transactionContext);
                MessageType messageType = parsedMessage.getMessageType();
                ValidationResult result = parsedMessage.validate(ChallengeFlowActivity.this, ChallengeFlowActivity.this.transactionContext);

                if (result.isValid()) {

                    if (messageType == MessageType.C_RES) {
                        // It is cached before processing, so a recreated activity can rebuild this
                        // step from onCreate.
                        transactionContext.setEncryptedMessage(response);
                        processResponse((ChallengeResponse) parsedMessage);
                    } else {
                        handleErrorResponse((ErrorResponse) parsedMessage);
                        finishActivity();
                    }
                } else {

                    // The joined error components become the detail. An error message goes back to
                    // the server unless the message received was itself an error, and it is tagged
                    // with the received type when that is known.
                    Error error = result.getError();
                    String errorComponents = joinStrings(result.getErrorComponents());
                    sendProtocolError(error.getCode(), error.getDescription(), errorComponents);
                    if (messageType != MessageType.ERROR) {
                        ErrorMessage errorMessage = ErrorMessage.create(transactionContext, error, errorComponents);
                        if (messageType != null) {
                            errorMessage.setMessageType(messageType.getValue());
                        }

                        Transmitter.send(errorMessage);
                    }

                    finishActivity();
                }
            } catch (MessageFormatException | InvalidMessageException emfe) {
                Error encryptionError = Error.DATA_DECRYPTION_FAILURE;
                sendProtocolError(encryptionError.getCode(), encryptionError.getDescription(), emfe.getMessage());
                sendErrorMessage(ErrorMessage.create(transactionContext, encryptionError, emfe.getMessage()));
            } catch (MessageNotRecognisedException mnre) {
                Error error = Error.MESSAGE_NOT_RECOGNISED;
                sendRuntimeError(error.getCode(), error.getDescription());
                sendErrorMessage(ErrorMessage.create(transactionContext, error, getString(R.string.msg_invalid_formatted)));
            } catch (Exception ex) {
                Error error = Error.GENERIC_SDK_ERROR;
                sendRuntimeError(error.getCode(), error.getDescription());
                sendErrorMessage(ErrorMessage.create(transactionContext, error, ex.getMessage()));
            }
            // This runs after every outcome, caught exceptions included, and so also after
            // finishActivity on those paths.
            dismissProgress();
        }

        @Override
        public void onFailure(Exception ex) {
            dismissProgress();

            // An IOException is reported as SYSTEM_CONNECTION_FAILURE and anything else as
            // GENERIC_SDK_ERROR. Both broadcast a runtime error, then send the error message and
            // finish.
            if (ex instanceof IOException) {
                Error error = Error.SYSTEM_CONNECTION_FAILURE;
                sendRuntimeError(error.getCode(), error.getDescription());
                sendErrorMessage(ErrorMessage.create(transactionContext, error, ex.getMessage()));
            } else {

                Error error = Error.GENERIC_SDK_ERROR;
                sendRuntimeError(error.getCode(), error.getDescription());
                sendErrorMessage(ErrorMessage.create(transactionContext, error, ex.getMessage()));
            }
        }
    }
}
