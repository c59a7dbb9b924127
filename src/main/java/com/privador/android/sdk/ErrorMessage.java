package com.privador.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error message (messageType Erro) the SDK sends to the ACS.
 */
public class ErrorMessage {

    private final TransactionContext transactionContext;
    private final JSONObject json = new JSONObject();

    private ErrorMessage(TransactionContext transactionContext) {
        this.transactionContext = transactionContext;
    }

    /**
     * An error message for the transaction about a CRes, raised by the SDK.
     */
    public static ErrorMessage create(TransactionContext transactionContext, Error error, String errorDetail) {
        ErrorMessage message = new ErrorMessage(transactionContext);
        message.put("messageType", "Erro");
        message.put("messageVersion", transactionContext.getMessageVersion());
        message.put("threeDSServerTransID", transactionContext.getThreeDSServerTransId());
        message.put("acsTransID", transactionContext.getAcsTransId());
        message.put("sdkTransID", transactionContext.getSdkTransactionId());
        message.put("errorComponent", "C");
        message.put("errorCode", error.getCode());
        message.put("errorDescription", error.getDescription());
        message.put("errorDetail", errorDetail);
        message.put("errorMessageType", MessageType.C_RES.getValue());
        return message;
    }

    private void put(String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public TransactionContext getTransactionContext() {
        return transactionContext;
    }

    /** The type of the message the error is about. */
    public void setMessageType(String messageType) {
        put("errorMessageType", messageType);
    }

    public JSONObject toJson() {
        return json;
    }
}
