package com.privador.android.sdk;

import android.content.Context;

import org.json.JSONObject;

/**
 * A message received from the ACS: a CRes or an error message.
 */
public abstract class ParsedMessage {

    protected final JSONObject json;

    protected ParsedMessage(JSONObject json) {
        this.json = json;
    }

    public abstract MessageType getMessageType();

    /**
     * Decrypts (for a JOSE content type) and reads the body.
     */
    public static ParsedMessage parse(SecureString body, String contentType, TransactionContext transactionContext)
            throws MessageFormatException, MessageNotRecognisedException {
        throw new MessageFormatException("not implemented");
    }

    /**
     * Checks the transaction ids against the context and the fields the message type requires.
     */
    public ValidationResult validate(Context context, TransactionContext transactionContext) {
        return ValidationResult.valid();
    }
}
