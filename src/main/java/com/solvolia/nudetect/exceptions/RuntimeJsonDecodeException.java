/*
 * Built from either a cause or a message, each passed straight to BaseRuntimeException, so callers
 * need not declare it.
 */
package com.solvolia.nudetect.exceptions;

import errors.BaseRuntimeException;

public class RuntimeJsonDecodeException extends BaseRuntimeException {
    public RuntimeJsonDecodeException(Throwable throwable){
        super(throwable);
    }

    public RuntimeJsonDecodeException(String message){
        super(message);
    }
}
