/*
 * Turns a body from the ACS into a typed message and checks it against the transaction. parse
 * decrypts a JOSE body with the session key, reads it as JSON and picks ChallengeResponse or
 * ErrorResponse by messageType. validate then checks the required fields first and the transaction
 * ids second. It returns the first kind of failure it finds, with every field name of that kind.
 */
package com.privador.android.sdk;

import android.content.Context;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.crypto.DirectDecrypter;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        JSONObject json;
        try {
            String text = body.toString();
            // Any other or absent content type is read as plain JSON, without decryption.
            if (contentType != null && contentType.startsWith("application/jose")) {
                JWEObject jwe = JWEObject.parse(text);
                jwe.decrypt(new DirectDecrypter(transactionContext.getSessionKey()));
                text = jwe.getPayload().toString();
            }
            json = new JSONObject(text);
        } catch (ParseException | JOSEException | JSONException e) {
            throw new MessageFormatException(e.getMessage(), e);
        }
        // An absent messageType reads as an empty string, which matches no type, so it ends in
        // MessageNotRecognisedException like any unknown value.
        MessageType type = MessageType.fromValue(json.optString("messageType"));
        if (type == MessageType.C_RES) {
            return new ChallengeResponse(json);
        } else if (type == MessageType.ERROR) {
            return new ErrorResponse(json);
        }
        throw new MessageNotRecognisedException("Unknown messageType: " + json.optString("messageType"));
    }

    /**
     * Checks the transaction ids against the context and the fields the message type requires.
     */
    public ValidationResult validate(Context context, TransactionContext transactionContext) {
        List<String> required = new ArrayList<>();
        if (getMessageType() == MessageType.C_RES) {
            required.addAll(Arrays.asList("threeDSServerTransID", "acsTransID", "sdkTransID", "messageVersion",
                    "acsCounterAtoS", "challengeCompletionInd"));
            // Only a CRes's completion indicator adds a field: transStatus when completed,
            // acsUiType when not completed, and nothing for any other value.
            String completion = json.optString("challengeCompletionInd");
            if (ChallengeCompletionIndicator.COMPLETED.getValue().equals(completion)) {
                required.add("transStatus");
            } else if (ChallengeCompletionIndicator.NOT_COMPLETED.getValue().equals(completion)) {
                required.add("acsUiType");
            }
        } else {
            required.addAll(Arrays.asList("errorCode", "errorDescription"));
        }
        List<String> missing = new ArrayList<>();
        for (String name : required) {
            // A field that is absent or is an empty string counts as missing.
            if (json.optString(name).isEmpty()) {
                missing.add(name);
            }
        }
        // Missing fields are reported before ids are compared, so a message with both faults
        // reports only the missing ones.
        if (!missing.isEmpty()) {
            return new ValidationResult(Error.REQUIRED_DATA_ELEMENT_MISSING, missing);
        }
        // An id the message carries must be the transaction's
        List<String> unknown = new ArrayList<>();
        checkId(unknown, "threeDSServerTransID", transactionContext.getThreeDSServerTransId());
        checkId(unknown, "acsTransID", transactionContext.getAcsTransId());
        checkId(unknown, "sdkTransID", transactionContext.getSdkTransactionId());
        if (!unknown.isEmpty()) {
            return new ValidationResult(Error.TRANSACTION_ID_NOT_RECOGNISED, unknown);
        }
        return ValidationResult.valid();
    }

    private void checkId(List<String> unknown, String name, String expected) {
        // An absent id passes here; a present one must equal the context's value exactly, case
        // included.
        if (json.has(name) && !json.optString(name).equals(expected)) {
            unknown.add(name);
        }
    }
}
