/*
 * Wraps a received error message's JSON so its error fields can be read; ParsedMessage.parse
 * creates it when messageType is the error type.
 */
package com.privador.android.sdk;

import org.json.JSONObject;

/**
 * An error message (messageType Erro) received from the ACS.
 */
public class ErrorResponse extends ParsedMessage {

    public ErrorResponse(JSONObject json) {
        super(json);
    }

    @Override
    public MessageType getMessageType() {
        return MessageType.ERROR;
    }

    public String getErrorCode() {
        // Returns null, not an empty string, when the field is absent.
        return json.optString("errorCode", null);
    }

    public String getErrorDescription() {
        return json.optString("errorDescription", null);
    }

    public String getErrorDetail() {
        return json.optString("errorDetail", null);
    }
}
