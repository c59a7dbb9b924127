package com.privador.android.sdk;

/**
 * Sends messages to the ACS of a transaction.
 */
public final class Transmitter {

    /**
     * Answers on the main thread.
     */
    public interface Callback {
        void onSuccess(SecureString body, String contentType);

        /** An I/O or HTTP failure. */
        void onFailure(Exception e);

        /** The request could not be built or sent. */
        void onSendError(Exception e);
    }

    private Transmitter() {
    }

    /**
     * Encrypts the CReq with the session key and posts it on a worker thread.
     */
    public static void sendRequest(ChallengeRequest request, Callback callback) {
        throw new UnsupportedOperationException("not implemented");
    }

    /**
     * Posts the error message as plain JSON; the answer is not read.
     */
    public static void send(ErrorMessage errorMessage) {
        throw new UnsupportedOperationException("not implemented");
    }
}
