/*
 * Base class for challenge screens. It builds their shared state in onCreate: a view model from
 * response, a UI customizer from challengeRequest, and, except on the HTML screen, image data
 * whose callback redraws the logos. Both response and challengeRequest must be set before onCreate
 * runs. Subclasses then call initUiComponents to look up views and register them in views, the
 * populate methods to fill text, and customizeUiComponents to style each registered view by its
 * type and tag. Configuration changes swap the portrait and landscape containers for every screen
 * except the HTML and OOB ones.
 */
package com.privador.android.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.garmeza.threeds.core.ui.ButtonType;

public abstract class BaseFragment extends Fragment {

    /**
     * Fragment listener
     */
    public interface FragmentListener {
        /**
         * Reports an error
         *
         * @param errorMsg Error message
         */
        void onError(String errorMsg);

        /**
         * Requests a resend
         */
        void onResend();
    }

    /**
     * What a screen hands the activity: a resend request or the cardholder's answer
     */
    public interface Callback {
        void onResend();

        void onSubmit(String answer);
    }

    /**
     * Resend Button
     */
    public Button portraitResendBtn;

    /**
     * Submit Button
     */
    public Button portraitSubmitBtn;

    /**
     * Resend Button
     */
    public Button landscapeResendBtn;

    /**
     * Submit Button
     */
    public Button landscapeSubmitBtn;

    /**
     * Challenge Text Edit
     */
    public EditText editText;
    public TextView addInfoText;

    public ChallengeViewModel viewModel;
    public ChallengeImageData challengeData;
    public UiCustomizer customizer;
    /**
     * Created in onCreate, filled by registerView and read by customizeUiComponents, so
     * initUiComponents must run after onCreate.
     */
    public List<View> views;
    public View expandInfoLabel1Area;
    public TextView expandInfoLabel1ExpandabilityIndicator;
    public TextView expandInfoText;
    private TextView expandInfoLabel;
    private TextView whyInfoLabel;
    private TextView infoLabel;
    private TextView infoText;
    public View whyInfoLabel1Area;
    public TextView whyInfoLabel1ExpandabilityIndicator;
    public TextView whyInfoText;
    private TextView headerLabel;
    public FragmentListener listener;
    public UIType uiType;
    public TransactionContext transactionContext;
    public ChallengeResponse response;
    public challenge.ChallengeRequest challengeRequest;
    public Callback callback;
    private final SdkLogger logger = new SdkLogger(BaseFragment.class);

    /**
     * A null view is ignored, and null or empty text hides the view as GONE. Non-empty text is set
     * but never makes the view visible again, so a view hidden earlier stays hidden.
     */
    private void setTextOrHide(TextView view, String text) {
        if (Objects.nonNull(view)) {
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(View.GONE);
            } else {
                view.setText(text);
            }
        }
    }

    /**
     * Register UI element
     *
     * @param v Target view
     */
    private void registerView(View v) {
        // The null check lets initUiComponents register views that a given layout may not contain
        // without testing each one first.
        if (v != null) {
            this.views.add(v);
        }
    }


    /**
     * Does nothing unless both containers exist. Landscape shows only the landscape part; any
     * other orientation value, including undefined, shows only the portrait part.
     */
    public void changeOrientationView(View view, Configuration newConfig) {
        View portraitViewArea = view.findViewById(R.id.portrait_part);
        View landscapeViewArea = view.findViewById(R.id.landscape_part);

        if ((portraitViewArea == null) || (landscapeViewArea == null)) {
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view.findViewById(R.id.portrait_part).setVisibility(View.GONE);
            view.findViewById(R.id.landscape_part).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.portrait_part).setVisibility(View.VISIBLE);
            view.findViewById(R.id.landscape_part).setVisibility(View.GONE);
        }
    }

    /**
     * The order of the instanceof tests matters: Button and EditText both extend TextView, so they
     * must be matched first or they would be styled as plain labels. A Button with neither tag
     * gets no styling at all.
     */
    public void customizeUiComponents() {
        for (View view : this.views) {
            if (view instanceof Button) {
                if ("SUBMIT_BUTTON".equals(view.getTag())) {
                    this.customizer.customizeButton((Button) view, ButtonType.SUBMIT);
                } else if ("RESEND_BUTTON".equals(view.getTag())) {
                    this.customizer.customizeButton((Button) view, ButtonType.RESEND);
                }
            } else if (view instanceof EditText) {
                this.customizer.customizeEditText((EditText) view);
            } else if (view instanceof TextView) {
                if ("HEADER_LABEL".equals(view.getTag())) {
                    this.customizer.customizeHeaderLabel((TextView) view);
                } else {
                    this.customizer.customizeLabel((TextView) view);
                }
            } else {
                this.logger.log("UICustomization does not support " + view.getClass() + " type!");
            }
        }
    }

    /**
     * Configure fragment listener
     *
     * @param listener Fragment listener
     */
    public void setListener(FragmentListener listener) {
        this.listener = listener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Initialize Image views
     *
     * @param view The fragment root {@link View} instance
     */
    public void initImageViews(View view) {
        // Runs from the image-data callback as well as directly, and reads challengeData, which
        // onCreate creates only for non-HTML screens. A logo whose image or bitmap is absent
        // leaves its ImageView untouched.
        if (Objects.nonNull(this.challengeData.getIssuerImage()) && Objects.nonNull(this.challengeData.getIssuerImage().getBitmap())) {
            ImageView iv = view.findViewById(R.id.issuer_img);
            iv.setImageBitmap(this.challengeData.getIssuerImage().getBitmap());
        }
        if (Objects.nonNull(this.challengeData.getPaymentSystemImage()) && Objects.nonNull(this.challengeData.getPaymentSystemImage().getBitmap())) {
            ImageView iv = view.findViewById(R.id.payment_system_img);
            iv.setImageBitmap(this.challengeData.getPaymentSystemImage().getBitmap());
        }
    }

    /**
     * Initialize UI components
     *
     * @param view The fragment root {@link View} instance
     */
    public void initUiComponents(View view) {
        // This tag is what makes customizeUiComponents apply header styling rather than label
        // styling.
        headerLabel = view.findViewById(R.id.info_header);
        if (headerLabel != null) {
            headerLabel.setTag("HEADER_LABEL");
        }
        registerView(headerLabel);
        ImageView warningImg = view.findViewById(R.id.warning_icon);
        // The icon is only ever made visible here, never hidden, so when the indicator is not
        // DISPLAY the layout's own visibility applies.
        if (warningImg != null && this.viewModel.challengeInfoTextIndicator == ChallengeInfoTextIndicator.DISPLAY) {
            warningImg.setVisibility(View.VISIBLE);
        }
        infoText = view.findViewById(R.id.info_text);
        registerView(infoText);
        addInfoText = view.findViewById(R.id.add_info_text);
        if (addInfoText != null) {
            registerView(addInfoText);
        }
        this.infoLabel = view.findViewById(R.id.info_label);
        registerView(this.infoLabel);
        this.whyInfoLabel = view.findViewById(R.id.why_info_label);
        registerView(this.whyInfoLabel);
        this.whyInfoText = view.findViewById(R.id.why_info_text);
        registerView(this.whyInfoText);
        this.expandInfoLabel = view.findViewById(R.id.expand_info_label);
        registerView(this.expandInfoLabel);
        this.expandInfoText = view.findViewById(R.id.expand_info_text);
        registerView(this.expandInfoText);
        this.editText = view.findViewById(R.id.editText);
        registerView(this.editText);

        // Setting the tag before registering decides which ButtonType customizeUiComponents
        // applies. Portrait and landscape copies are both registered, so both are styled whichever
        // one is showing.
        this.portraitSubmitBtn = view.findViewById(R.id.portrait_submit_btn);
        if (Objects.nonNull(this.portraitSubmitBtn)) {
            this.portraitSubmitBtn.setTag("SUBMIT_BUTTON");
            registerView(this.portraitSubmitBtn);
        }
        this.portraitResendBtn = view.findViewById(R.id.portrait_resend_btn);
        if (Objects.nonNull(this.portraitResendBtn)) {
            this.portraitResendBtn.setTag("RESEND_BUTTON");
            registerView(this.portraitResendBtn);
        }
        this.landscapeSubmitBtn = view.findViewById(R.id.landscape_submit_btn);
        if (Objects.nonNull(this.landscapeSubmitBtn)) {
            this.landscapeSubmitBtn.setTag("SUBMIT_BUTTON");
            registerView(this.landscapeSubmitBtn);
        }
        this.landscapeResendBtn = view.findViewById(R.id.landscape_resend_btn);
        if (Objects.nonNull(this.landscapeResendBtn)) {
            this.landscapeResendBtn.setTag("RESEND_BUTTON");
            registerView(this.landscapeResendBtn);
        }
        // These views are not registered, so they get no customization;
        // populateUiComponentsWithData passes them to bindExpandableLabel.
        this.whyInfoLabel1Area = view.findViewById(R.id.why_info_label1_area);
        this.whyInfoLabel1ExpandabilityIndicator = view.findViewById(R.id.why_info_label1_expandability_indicator);
        this.expandInfoLabel1Area = view.findViewById(R.id.expand_info_label1_area);
        this.expandInfoLabel1ExpandabilityIndicator = view.findViewById(R.id.expand_info_label1_expandability_indicator);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the HTML and OOB screens skip the portrait/landscape swap.
        if (!(this instanceof HtmlFragment || this instanceof OobFragment)) {
            changeOrientationView(getView(), newConfig);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is recreated on every onCreate, so registrations from an earlier view are
        // dropped.
        this.views = new ArrayList<>();
        this.viewModel = new ChallengeViewModel(this.response);
        // requireContext() throws if the fragment is not attached, and challengeRequest must
        // already be set at this point.
        this.customizer = new UiCustomizer(requireContext(), this.challengeRequest.getUiCustomization());
        // The logos show once they arrive, on the view there is then. The HTML screen has none, so
        // it fetches none.
        if (!(this instanceof HtmlFragment)) {
            this.challengeData = new ChallengeImageData(this.response, () -> {
                if (getView() != null) {
                    initImageViews(getView());
                }
            });
        }
    }

    public void populateChallengeInfo() {
        setTextOrHide(this.headerLabel, this.viewModel.getChallengeInfoHeader());
        setTextOrHide(this.infoLabel, this.viewModel.getChallengeInfoLabel());
        // Unlike the header and label, the info text is always set, even when empty, so its view
        // never gets hidden.
        populateRequiredTextView(this.infoText, this.viewModel.getChallengeInfoText());
    }

    /**
     * Sets the text unconditionally, even when it is null or empty, and expects a non-null view.
     */
    public void populateRequiredTextView(TextView view, String value) {
        view.setText(value);
    }

    /**
     * An empty resend label hides the whole button.
     */
    public void populateResendInformationLabel(Button resendButton) {
        setTextOrHide(resendButton, this.viewModel.getResendInformationLabel());
    }

    public void populateSubmitAuthenticationLabel(Button button) {
        populateRequiredTextView(button, this.viewModel.getSubmitAuthenticationLabel());
    }

    /**
     * The setTextOrHide calls must come before bindExpandableLabel, because it reads the label's
     * visibility and the text's content. For example, an empty why-info label becomes GONE, so its
     * clickable area is hidden too.
     */
    public void populateUiComponentsWithData() {
        setTextOrHide(this.addInfoText, this.viewModel.getChallengeAdditionalInfoText());
        setTextOrHide(this.whyInfoLabel, this.viewModel.getWhyInfoLabel());
        setTextOrHide(this.whyInfoText, this.viewModel.getWhyInfoText());
        setTextOrHide(this.expandInfoLabel, this.viewModel.getExpandInfoLabel());
        setTextOrHide(this.expandInfoText, this.viewModel.getExpandInfoText());
        bindExpandableLabel(this.whyInfoLabel1Area, this.whyInfoLabel, this.whyInfoText, this.whyInfoLabel1ExpandabilityIndicator);
        bindExpandableLabel(this.expandInfoLabel1Area, this.expandInfoLabel, this.expandInfoText, this.expandInfoLabel1ExpandabilityIndicator);
    }

    /**
     * A null listener is replaced with one that does nothing, so the OK button just closes the
     * dialog.
     */
    public void showDialog(String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setMessage(message);
        if (Objects.isNull(onClickListener)) {
            onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            };
        }
        builder.setPositiveButton(getString(R.string.threeds_ok_label), onClickListener);
        builder.create();
        builder.show();
    }

    /**
     * Hides the area when there is nothing to expand, otherwise lets a click on it toggle the text
     */
    private void bindExpandableLabel(View area, TextView labelView, TextView textView, TextView expandIndicator) {
        // The area is hidden when its label was hidden or its body text is empty; otherwise a
        // click handler is attached.
        if (labelView.getVisibility() != View.VISIBLE || TextUtils.isEmpty(textView.getText())) {
            area.setVisibility(View.GONE);
        } else {
            area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the text: GONE becomes VISIBLE with an up arrow, and any other state
                    // becomes GONE with a down arrow. The starting state comes from the layout.
                    if (textView.getVisibility() == View.GONE) {
                        textView.setVisibility(View.VISIBLE);
                        expandIndicator.setText(getString(R.string.up_arrow));
                    } else {
                        textView.setVisibility(View.GONE);
                        expandIndicator.setText(getString(R.string.down_arrow));
                    }
                }
            });
        }
    }
}
