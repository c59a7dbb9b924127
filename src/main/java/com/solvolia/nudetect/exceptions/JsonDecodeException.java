/*
 * Exception built from either a cause or a message, each passed straight to BaseException.
 */
package com.solvolia.nudetect.exceptions;

import errors.BaseException;

public class JsonDecodeException extends BaseException {
    public JsonDecodeException(Throwable throwable){
        super(throwable);
    }

    public JsonDecodeException(String message){
        super(message);
    }
}
