/*
 * Maps each challenge screen type to its acsUiType code and back.
 */
package com.privador.android.sdk;

/**
 * The ACS UI types of a challenge screen (acsUiType).
 */
public enum UIType {
    TEXT("01"), SINGLE_SELECT("02"), MULTI_SELECT("03"), OOB("04"), HTML("05");

    private final String value;

    UIType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns null for an unknown or null code, so callers must handle a screen type that has no
     * constant.
     */
    public static UIType fromValue(String value) {
        for (UIType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
