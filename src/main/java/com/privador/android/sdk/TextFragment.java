package com.privador.android.sdk;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 *
 * Handles OTP interaction  with the user, as well as managing the automatic SMS retriever if applicable.
 *
 *
 */
public class TextFragment extends BaseFragment {
    private static final String TAG = TextFragment.class.getSimpleName();
    private final SdkLogger logger = new SdkLogger(TextFragment.class);
    /**
     * Set only in the retriever success callback. It stays null if the retriever never started or
     * failed.
     */
    private SmsReceiver smsReceiver;

    /**
     * Overrides Fragment onCreateView. It is presented with the 3DS Text interface.
     * Button & keyboard actions set to allow user submission by the keyboard done action.
     *
     * @param inflater LayoutInflater state changed
     * @param container ViewGroup contains screen data
     * @param savedInstanceState Bundle persisted information
     * @return a View View for 3DS Text Fragment
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_three_ds_text, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        super.initUiComponents(rootView);
        populateChallengeInfo();
        populateResendInformationLabel(portraitResendBtn);
        populateSubmitAuthenticationLabel(portraitSubmitBtn);
        populateResendInformationLabel(landscapeResendBtn);
        populateSubmitAuthenticationLabel(landscapeSubmitBtn);
        super.populateUiComponentsWithData();
        super.customizeUiComponents();
        super.initImageViews(rootView);
        super.changeOrientationView(rootView, getResources().getConfiguration());
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits. Returning false for other actions leaves them to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitCode();
                    return true;
                }
                return false;
            }
        });
        landscapeSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCode();
            }
        });
        landscapeResendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resend buttons in both orientations make the same call.
                callback.onResend();
            }
        });
        portraitSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCode();
            }
        });
        portraitResendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onResend();
            }
        });
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unregisterSmsReceiver();
    }

    private void unregisterSmsReceiver() {
        Context context = getContext();
        // Unregisters only a receiver that was created here. A null context skips the call.
        if (smsReceiver != null && context != null) {
            context.unregisterReceiver(smsReceiver);
        }
    }

    /**
     * Overrides Fragment onViewCreated. Attempts to start the sms retriever if present
     *
     * @param view View text collection view
     * @param savedInstanceState Bundle persisted information
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started after the view exists because a received code is written into editText.
        startSmsRetriever(getContext());
    }

    /**
     *
     * Starts the SMS retriever. Once started, a receiver for the code is registered; failures are logged.
     *
     */
    private void startSmsRetriever(Context context) {

        // The task completes asynchronously. The listeners below may run after the fragment has
        // detached.
        Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                logger.log("Successfully started retriever");
                IntentFilter ifi = new IntentFilter();
                ifi.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);

                // A receiver registered for an earlier view of this fragment is dropped before it is
                // replaced, as onDetach unregisters only the last one.
                unregisterSmsReceiver();
                TextFragment.this.smsReceiver = new SmsReceiver(new SmsReceiver.Listener() {
                    @Override
                    public void onCodeReceived(String code) {
                        logger.log("Code has been received");
                        // Only fills the field. The user still submits the code.
                        editText.setText(code);
                    }

                    @Override
                    public void onTimeout() {
                        logger.log("Code has not been received: Time out");
                    }
                });

                // Read again because the fragment may have detached since the start request.
                // Registration is skipped then.
                Context context = getContext();
                if (context != null) {
                    context.registerReceiver(smsReceiver, ifi);
                }
            }
        });
        task.addOnFailureListener((new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Failure is only logged, and manual entry still works.
                logger.log("Failed to start retriever", e);
            }
        }));
    }

    /**
     * Submit User Challenge.  Hides soft keyboard and submits OTP to next sequence in payment flow.
     */
    private void submitCode() {
        final String txt = editText.getText().toString();

        // Empty input shows a dialog and leaves the keyboard open.
        if (txt.isEmpty()) {
            showDialog(getString(R.string.threeds_no_answer_msg), null);
        } else {
            hideSoftKeyboard();
            callback.onSubmit(txt);
        }
    }

    public void hideSoftKeyboard() {

        InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whichever way it was shown.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);

    }

}
