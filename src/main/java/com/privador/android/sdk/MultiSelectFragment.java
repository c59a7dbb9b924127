/*
 * Builds the multi select challenge screen with one check box per choice from the view model, in
 * the order the choice map gives, and one submit action shared by the portrait and landscape
 * buttons. On submit, the keys of the checked boxes are joined with commas and passed to the
 * callback. With nothing checked, a dialog asks for a choice instead and nothing is sent.
 */
package com.privador.android.sdk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handles the multi select challenge screen
 */
public class MultiSelectFragment extends BaseFragment {

    /**
     * Holds only the check boxes, since the submit listener casts every child to CheckBox.
     */
    public LinearLayout checkGroup;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_three_ds_multi_select, container, false);
        super.initUiComponents(rootView);
        populateChallengeInfo();
        populateSubmitAuthenticationLabel(portraitSubmitBtn);
        populateSubmitAuthenticationLabel(landscapeSubmitBtn);

        super.populateUiComponentsWithData();
        super.customizeUiComponents();
        super.initImageViews(rootView);
        super.changeOrientationView(rootView, getResources().getConfiguration());
        // One box per choice, its key in the tag; the id from the key lets a restored state check it again.
        checkGroup = rootView.findViewById(R.id.check_group);
        // Without select info no box is added, so every submit ends in the no-choice dialog.
        if (viewModel.getChallengeSelectInfo() != null) {
            for (Map.Entry<String, String> choice : viewModel.getChallengeSelectInfo().entrySet()) {
                CheckBox checkBox = new CheckBox(getContext());
                checkBox.setText(choice.getValue());
                checkBox.setId(Math.abs(choice.getKey().hashCode()));
                checkBox.setTag(choice.getKey());
                checkGroup.addView(checkBox);
                customizer.customizeLabel(checkBox);
            }
        }

        final View.OnClickListener multiSelectListener = v -> {
            List<String> keys = new ArrayList<>();
            for (int i = 0; i < checkGroup.getChildCount(); i++) {
                CheckBox checkBox = (CheckBox) checkGroup.getChildAt(i);
                if (checkBox.isChecked()) {
                    keys.add(checkBox.getTag().toString());
                }
            }
            if (keys.isEmpty()) {
                showDialog(getString(R.string.threeds_no_choice_msg), null);
            } else {
                // For example, with boxes keyed a, b and c and only a and c checked, the callback
                // gets "a,c".
                callback.onSubmit(TextUtils.join(",", keys));
            }
        };
        // Both buttons share one listener, so submitting from either orientation's button reads
        // the same check group.
        portraitSubmitBtn.setOnClickListener(multiSelectListener);
        landscapeSubmitBtn.setOnClickListener(multiSelectListener);
        return rootView;
    }
}
