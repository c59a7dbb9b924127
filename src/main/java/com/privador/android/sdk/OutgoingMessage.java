/*
 * Builds the JSON body of a message to the ACS. The constructor writes the message type, and the
 * version and ids taken from the transaction context. Subclasses add their own fields through put
 * before toJson is read.
 */
package com.privador.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message the SDK sends to the ACS of a transaction: its type, version and the transaction ids.
 */
abstract class OutgoingMessage {

    private final TransactionContext transactionContext;
    private final JSONObject json = new JSONObject();

    OutgoingMessage(TransactionContext transactionContext, String messageType) {
        this.transactionContext = transactionContext;
        put("messageType", messageType);
        put("messageVersion", transactionContext.getMessageVersion());
        put("threeDSServerTransID", transactionContext.getThreeDSServerTransId());
        put("acsTransID", transactionContext.getAcsTransId());
        put("sdkTransID", transactionContext.getSdkTransactionId());
    }

    /**
     * A JSONException from org.json is rethrown unchecked; a null value removes the name rather
     * than storing it.
     */
    void put(String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public TransactionContext getTransactionContext() {
        return transactionContext;
    }

    public JSONObject toJson() {
        return json;
    }
}
