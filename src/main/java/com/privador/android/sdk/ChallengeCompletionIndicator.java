/*
 * Maps the challengeCompletionInd codes "Y" and "N" to constants and back.
 */
package com.privador.android.sdk;

/**
 * Whether the challenge is complete (challengeCompletionInd).
 */
public enum ChallengeCompletionIndicator {
    COMPLETED("Y"), NOT_COMPLETED("N");

    private final String value;

    ChallengeCompletionIndicator(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static ChallengeCompletionIndicator fromValue(String value) {
        // The constant's value is compared to the argument, so null input does not throw; "N"
        // gives NOT_COMPLETED, while "y", null or "" give null.
        return COMPLETED.value.equals(value) ? COMPLETED : NOT_COMPLETED.value.equals(value) ? NOT_COMPLETED : null;
    }
}
