/*
 * Wraps one ChallengeResponse for a screen. The info text indicator is converted once, at
 * construction, into a public field.
 */
package com.privador.android.sdk;

import java.util.Map;

/**
 * The texts and choices a challenge screen shows, from its CRes.
 */
public class ChallengeViewModel {

    /**
     * Never null, because fromValue maps only "Y" to DISPLAY and anything else, missing included,
     * to NOT_DISPLAY.
     */
    public final ChallengeInfoTextIndicator challengeInfoTextIndicator;
    private final ChallengeResponse response;

    public ChallengeViewModel(ChallengeResponse response) {
        this.response = response;
        this.challengeInfoTextIndicator = ChallengeInfoTextIndicator.fromValue(response.getChallengeInfoTextIndicator());
    }

    /**
     * The text getters forward to the response, so each call reads the JSON again.
     */
    public String getChallengeInfoHeader() {
        return response.getChallengeInfoHeader();
    }

    public String getChallengeInfoLabel() {
        return response.getChallengeInfoLabel();
    }

    public String getChallengeInfoText() {
        return response.getChallengeInfoText();
    }

    public String getChallengeAdditionalInfoText() {
        return response.getChallengeAdditionalInfoText();
    }

    public String getWhyInfoLabel() {
        return response.getWhyInfoLabel();
    }

    public String getWhyInfoText() {
        return response.getWhyInfoText();
    }

    public String getExpandInfoLabel() {
        return response.getExpandInfoLabel();
    }

    public String getExpandInfoText() {
        return response.getExpandInfoText();
    }

    public String getResendInformationLabel() {
        return response.getResendInformationLabel();
    }

    public String getSubmitAuthenticationLabel() {
        return response.getSubmitAuthenticationLabel();
    }

    public String getOobContinueLabel() {
        return response.getOobContinueLabel();
    }

    /** Choice key to label, in the order the CRes gives them. */
    public Map<String, String> getChallengeSelectInfo() {
        // Null when the CRes has no choices; otherwise each call builds a new map.
        return response.getChallengeSelectInfo();
    }
}
