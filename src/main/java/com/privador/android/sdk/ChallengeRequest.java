/*
 * Builds a CReq on top of OutgoingMessage: create stamps the next request counter, and the setters
 * add the optional fields that a screen action needs.
 */
package com.privador.android.sdk;

/**
 * A challenge request (CReq) to the ACS.
 */
public class ChallengeRequest extends OutgoingMessage {

    private ChallengeRequest(TransactionContext transactionContext) {
        super(transactionContext, "CReq");
    }

    /**
     * A CReq for the transaction, with its ids, version and the next sdkCounterStoA.
     */
    public static ChallengeRequest create(TransactionContext transactionContext) {
        ChallengeRequest request = new ChallengeRequest(transactionContext);
        // The counter is padded to three digits, so 7 becomes "007"; nextRequestCounter is called
        // once for each create.
        request.put("sdkCounterStoA", String.format("%03d", transactionContext.nextRequestCounter()));
        return request;
    }

    public void setCancelReason(String cancelReason) {
        put("challengeCancel", cancelReason);
    }

    public void setResendChallenge(String resendChallenge) {
        put("resendChallenge", resendChallenge);
    }

    /**
     * A Boolean rather than a boolean, so null can be passed.
     */
    public void setOobResult(Boolean oobContinue) {
        put("oobContinue", oobContinue);
    }

    public void setHtmlSubmit(SecureString challengeHTMLDataEntry) {
        put("challengeHTMLDataEntry", challengeHTMLDataEntry.toString());
    }

    public void setSubmission(SecureString challengeDataEntry) {
        put("challengeDataEntry", challengeDataEntry.toString());
    }
}
