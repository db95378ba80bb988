/*
 * Carries a failure message to onFailed; the message may be empty or null.
 */
package com.torrora.payment;

public class RequestError extends Exception {
    public RequestError(String message) {
        super(message);
    }
}
