package com.torrora.payment;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(@org.jetbrains.annotations.NotNull RequestError result);
}
