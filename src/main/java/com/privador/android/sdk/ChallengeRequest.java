package com.privador.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A challenge request (CReq) to the ACS.
 */
public class ChallengeRequest {

    private final TransactionContext transactionContext;
    private final JSONObject json = new JSONObject();

    private ChallengeRequest(TransactionContext transactionContext) {
        this.transactionContext = transactionContext;
    }

    /**
     * A CReq for the transaction, with its ids, version and the next sdkCounterStoA.
     */
    public static ChallengeRequest create(TransactionContext transactionContext) {
        ChallengeRequest request = new ChallengeRequest(transactionContext);
        request.put("messageType", "CReq");
        request.put("messageVersion", transactionContext.getMessageVersion());
        request.put("threeDSServerTransID", transactionContext.getThreeDSServerTransId());
        request.put("acsTransID", transactionContext.getAcsTransId());
        request.put("sdkTransID", transactionContext.getSdkTransactionId());
        request.put("sdkCounterStoA", String.format("%03d", transactionContext.nextRequestCounter()));
        return request;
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

    public void setCancelReason(String cancelReason) {
        put("challengeCancel", cancelReason);
    }

    public void setCompletion(String resendChallenge) {
        put("resendChallenge", resendChallenge);
    }

    public void setOobResult(Boolean oobContinue) {
        put("oobContinue", oobContinue);
    }

    public void setHtmlSubmit(SecureString challengeHTMLDataEntry) {
        put("challengeHTMLDataEntry", challengeHTMLDataEntry.toString());
    }

    public void setSubmission(SecureString challengeDataEntry) {
        put("challengeDataEntry", challengeDataEntry.toString());
    }

    public JSONObject toJson() {
        return json;
    }
}
