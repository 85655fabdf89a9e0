package com.facebook;

/*
 * Stands in for the Facebook sign-in SDK (not served here): no Facebook sign-in screen is
 * present, so a sign-in ends as cancelled, i.e. not signed in.
 */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
