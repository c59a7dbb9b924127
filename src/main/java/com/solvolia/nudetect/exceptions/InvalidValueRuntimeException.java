/*
 * Unchecked exception that carries only a message, which is passed to its base class.
 */
package com.solvolia.nudetect.exceptions;

import errors.BaseRuntimeException;

public class InvalidValueRuntimeException extends BaseRuntimeException {
    public InvalidValueRuntimeException(String message){
        super(message);
    }
}
