/*
 * Reads a CRes's fields out of its JSON on demand, looking each key up again on every call instead
 * of caching. Plain texts come back null when absent, coded fields go through the enums'
 * fromValue, and the logo and choice getters read nested objects and arrays.
 */
package com.privador.android.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import transaction.TransactionStatus;

/**
 * A challenge response (CRes) from the ACS.
 */
public class ChallengeResponse extends ParsedMessage {

    public ChallengeResponse(JSONObject json) {
        super(json);
    }

    @Override
    public MessageType getMessageType() {
        return MessageType.C_RES;
    }

    /**
     * The null fallback makes a missing key come back as null rather than "", so callers can tell
     * absent from empty.
     */
    private String text(String name) {
        return json.optString(name, null);
    }

    public UIType getUiType() {
        return UIType.fromValue(text("acsUiType"));
    }

    public ChallengeCompletionIndicator getCompletionIndicator() {
        return ChallengeCompletionIndicator.fromValue(text("challengeCompletionInd"));
    }

    public TransactionStatus getTransactionStatus() {
        return TransactionStatus.fromValue(text("transStatus"));
    }

    /** The acsCounterAtoS, or -1 when it is missing or not a number. */
    public int getAcsCounterAtoS() {
        try {
            // Integer.parseInt(null) throws NumberFormatException, so a missing counter also gives
            // -1; "005" parses to 5.
            return Integer.parseInt(text("acsCounterAtoS"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getSdkAppId() {
        return text("sdkAppID");
    }

    public String getPlatform() {
        return text("platform");
    }

    public String getChallengeInfoHeader() {
        return text("challengeInfoHeader");
    }

    public String getChallengeInfoLabel() {
        return text("challengeInfoLabel");
    }

    public String getChallengeInfoText() {
        return text("challengeInfoText");
    }

    public String getChallengeAdditionalInfoText() {
        return text("challengeAddInfo");
    }

    public String getChallengeInfoTextIndicator() {
        return text("challengeInfoTextIndicator");
    }

    public String getWhyInfoLabel() {
        return text("whyInfoLabel");
    }

    public String getWhyInfoText() {
        return text("whyInfoText");
    }

    public String getExpandInfoLabel() {
        return text("expandInfoLabel");
    }

    public String getExpandInfoText() {
        return text("expandInfoText");
    }

    public String getResendInformationLabel() {
        return text("resendInformationLabel");
    }

    public String getSubmitAuthenticationLabel() {
        return text("submitAuthenticationLabel");
    }

    public String getOobContinueLabel() {
        return text("oobContinueLabel");
    }

    public String getHtmlContent() {
        return text("acsHTML");
    }

    public String getHtmlFooter() {
        return text("acsHTMLRefresh");
    }

    /** The medium-density issuer logo URL, or null. */
    public String getIssuerImageUrl() {
        JSONObject image = json.optJSONObject("issuerImage");
        // Only the "medium" density is read; other densities in the object are ignored.
        return image == null ? null : image.optString("medium", null);
    }

    /** The medium-density payment-system logo URL, or null. */
    public String getPaymentSystemImageUrl() {
        JSONObject image = json.optJSONObject("psImage");
        return image == null ? null : image.optString("medium", null);
    }

    /** The choices, key to label, in the order the CRes gives them, or null. */
    public Map<String, String> getChallengeSelectInfo() {
        // A missing array gives null, while an empty array gives an empty map.
        JSONArray array = json.optJSONArray("challengeSelectInfo");
        if (array == null) {
            return null;
        }
        // [{"1":"SMS"},{"2":"Email"}] becomes {1=SMS, 2=Email} in that order. A repeated key keeps
        // its first position but takes the later label.
        Map<String, String> choices = new LinkedHashMap<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject choice = array.optJSONObject(i);
            for (Iterator<String> keys = choice.keys(); keys.hasNext(); ) {
                String key = keys.next();
                choices.put(key, choice.optString(key));
            }
        }
        return choices;
    }
}
