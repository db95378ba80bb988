/*
 * Outcome of one request; ApiClient.get calls exactly one of the two methods.
 */
package com.torrora.payment;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(RequestError error);
}
