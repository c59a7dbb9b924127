package com.privador.android.sdk;

/**
 * Thrown when a received message is of an unknown type.
 */
public class MessageNotRecognisedException extends Exception {

    public MessageNotRecognisedException(String message) {
        super(message);
    }
}
