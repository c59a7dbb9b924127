package com.privador.android.sdk;

/**
 * The types of message the SDK receives from the ACS (messageType).
 */
public enum MessageType {
    C_RES("CRes"), ERROR("Erro");

    private final String value;

    MessageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static MessageType fromValue(String value) {
        for (MessageType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
