/*
 * Lists each error the SDK can report as a pair of a string code and a fixed description.
 * ErrorMessage copies both into the errorCode and errorDescription fields it sends.
 * ParsedMessage.validate picks REQUIRED_DATA_ELEMENT_MISSING or TRANSACTION_ID_NOT_RECOGNISED when
 * a received message fails its checks.
 */
package com.privador.android.sdk;

/**
 * The error codes the SDK reports, with their descriptions (errorCode, errorDescription).
 */
public enum Error {
    MESSAGE_NOT_RECOGNISED("101", "Message not recognised"),
    REQUIRED_DATA_ELEMENT_MISSING("201", "A message element required as defined in the protocol is missing"),
    INVALID_FORMAT("203", "Data element not in the required format or value is invalid"),
    TRANSACTION_ID_NOT_RECOGNISED("301", "Transaction ID received is not valid for the receiving component"),
    DATA_DECRYPTION_FAILURE("302", "Data could not be decrypted by the receiving system"),
    TRANSACTION_TIMED_OUT("402", "Transaction timed out"),
    TRANSIENT_SYSTEM_FAILURE("403", "Transient system failure"),
    GENERIC_SDK_ERROR("404", "Generic SDK error"),
    SYSTEM_CONNECTION_FAILURE("405", "System connection failure");

    /**
     * The code is a string, not a number, so it goes into the JSON field as text.
     */
    private final String code;
    private final String description;

    Error(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
