package com.privador.android.sdk;

/**
 * Thrown when a received message is not a readable message.
 */
public class MessageFormatException extends Exception {

    public MessageFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
