package org.garmeza.threeds.core.exceptions;

/**
 * Thrown when an argument given to the SDK is invalid.
 */
public class InvalidInputException extends Exception {

    public InvalidInputException(String message) {
        super(message);
    }
}
