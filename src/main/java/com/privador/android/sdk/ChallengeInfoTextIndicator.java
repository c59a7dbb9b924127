package com.privador.android.sdk;

/**
 * Whether the warning icon is shown beside the challenge text (challengeInfoTextIndicator).
 */
public enum ChallengeInfoTextIndicator {
    DISPLAY, NOT_DISPLAY;

    public static ChallengeInfoTextIndicator fromValue(String value) {
        return "Y".equals(value) ? DISPLAY : NOT_DISPLAY;
    }
}
