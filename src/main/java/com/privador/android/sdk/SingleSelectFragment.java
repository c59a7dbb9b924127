/*
 * Builds the single-select challenge screen. It inflates the layout, has the base class set up and
 * fill its shared widgets, then adds one radio button for each choice in the view model's select
 * info. The portrait and landscape submit buttons share one listener, which sends the key of the
 * checked choice through the callback, or shows a dialog when nothing is checked.
 */
package com.privador.android.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 *
 * Handles the single select challenge screen
 *
 */
public class SingleSelectFragment extends BaseFragment {

    public RadioGroup radioGroup;

    /**
     * Overrides Fragment onCreateView. It is presented with the 3DS Single Select interface
     *
     * @param inflater LayoutInflater state changed
     * @param container ViewGroup contains screen data
     * @param savedInstanceState Bundle persisted information
     * @return a View View for 3DS Single Select Fragment
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_three_ds_single_select, container, false);
        super.initUiComponents(rootView);
        populateChallengeInfo();
        populateSubmitAuthenticationLabel(portraitSubmitBtn);
        populateSubmitAuthenticationLabel(landscapeSubmitBtn);

        super.populateUiComponentsWithData();
        super.customizeUiComponents();
        super.initImageViews(rootView);
        super.changeOrientationView(rootView, getResources().getConfiguration());
        // The listener below reads the checked button from this field, so it must be set before
        // either submit button is clicked.
        radioGroup = rootView.findViewById(R.id.radio_group);

        if (viewModel.getChallengeSelectInfo() != null) {
            for (Map.Entry<String, String> choice : viewModel.getChallengeSelectInfo().entrySet()) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setText(choice.getValue());
                // A button's id is the absolute hash of its choice key; for example, a key hashing
                // to -42 gets id 42. The checked id then finds this same button again.
                radioButton.setId(Math.abs(choice.getKey().hashCode()));
                // The tag holds the choice key, not the shown value, and that key is what a submit
                // sends.
                radioButton.setTag(choice.getKey());
                radioGroup.addView(radioButton);
                customizer.customizeLabel(radioButton);
            }
        }

        super.onCreateView(inflater, container, savedInstanceState);
        final View.OnClickListener singleSelectListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With nothing checked, the group reports id -1, no view is found, and the dialog
                // path runs.
                final RadioButton radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                if (radioButton == null) {
                    showDialog(getString(R.string.threeds_no_choice_msg), null);
                } else {
                    callback.onSubmit(radioButton.getTag().toString());
                }
            }

        };
        portraitSubmitBtn.setOnClickListener(singleSelectListener);
        landscapeSubmitBtn.setOnClickListener(singleSelectListener);
        return rootView;

    }

}
