/*
 * Exception carrying the response body, the request URL and an HTTP status code, with or without a
 * message and a cause.
 */
package com.solvolia.nudetect.exceptions;

import errors.BaseException;

public class HTTPRequestException extends BaseException {

    public final String body;
    public final String url;
    public final int statusCode;

    public HTTPRequestException(Throwable cause, String body, String url) {
        super(cause);
        // -1 stands in for an unknown status, because this constructor gets only a cause.
        this.statusCode = -1;
        this.body = body;
        this.url = url;
    }

    public String getBody() {
        return this.body;
    }

    public String getUrl() {
        return this.url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Use this constructor when a status code is known but there is no underlying cause.
     */
    public HTTPRequestException(String detailMessage, int code, String body, String url) {
        super(detailMessage);
        this.statusCode = code;
        this.body = body;
        this.url = url;
    }

    public HTTPRequestException(String detailMessage, int code, Throwable throwable, String body, String url) {
        super(detailMessage, throwable);
        this.statusCode = code;
        this.body = body;
        this.url = url;
    }
}
