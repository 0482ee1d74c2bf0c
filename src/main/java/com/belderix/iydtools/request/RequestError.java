/*
 * Immutable triple set once in the constructor; toString shows code and message but leaves out the
 * throwable, so its stack trace must be read from the field.
 */
package com.belderix.iydtools.request;

/**
 * Why a request gave no usable answer: the status code (below 100 when no HTTP answer came), the
 * reason, and the exception if there was one.
 */
public class RequestError {

    public final int statusCode;
    public final String message;
    public final Throwable throwable;

    public RequestError(int statusCode, String message, Throwable throwable) {
        this.statusCode = statusCode;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        return "RequestError{statusCode=" + statusCode + ", message=" + message + "}";
    }
}
