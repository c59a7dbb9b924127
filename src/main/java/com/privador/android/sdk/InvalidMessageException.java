package com.privador.android.sdk;

/**
 * Thrown when a received message is not the one the transaction expects.
 */
public class InvalidMessageException extends Exception {

    public InvalidMessageException() {
    }
}
