package com.privador.android.sdk;

/**
 * An error message (messageType Erro) the SDK sends to the ACS.
 */
public class ErrorMessage extends OutgoingMessage {

    private ErrorMessage(TransactionContext transactionContext) {
        super(transactionContext, "Erro");
    }

    /**
     * An error message for the transaction about a CRes, raised by the SDK.
     */
    public static ErrorMessage create(TransactionContext transactionContext, Error error, String errorDetail) {
        ErrorMessage message = new ErrorMessage(transactionContext);
        message.put("errorComponent", "C");
        message.put("errorCode", error.getCode());
        message.put("errorDescription", error.getDescription());
        message.put("errorDetail", errorDetail);
        message.put("errorMessageType", MessageType.C_RES.getValue());
        return message;
    }

    /** The type of the message the error is about. */
    public void setMessageType(String messageType) {
        put("errorMessageType", messageType);
    }
}
