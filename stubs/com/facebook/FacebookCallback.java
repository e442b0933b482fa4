// Plain stand-in for the Facebook sign-in service, which is not rebuilt here: a login's outcome.
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
