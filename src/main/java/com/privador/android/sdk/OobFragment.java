package com.privador.android.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Handles the out-of-band challenge screen: the cardholder confirms elsewhere, then continues here
 */
public class OobFragment extends BaseFragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_three_ds_oob, container, false);
        super.initUiComponents(rootView);
        populateChallengeInfo();
        populateRequiredTextView(portraitSubmitBtn, viewModel.getOobContinueLabel());
        super.populateUiComponentsWithData();
        super.customizeUiComponents();
        super.initImageViews(rootView);
        // The activity reports only that the cardholder continued.
        portraitSubmitBtn.setOnClickListener(v -> callback.onSubmit(null));
        return rootView;
    }
}
