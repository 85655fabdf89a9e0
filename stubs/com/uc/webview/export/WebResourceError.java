/*
 * Stand-in for the UC web engine's WebResourceError: why a request of the page failed, read from
 * the system's error.
 */
package com.uc.webview.export;

public class WebResourceError {
    private final android.webkit.WebResourceError mError;

    public WebResourceError(android.webkit.WebResourceError error) {
        mError = error;
    }

    public int getErrorCode() {
        return mError.getErrorCode();
    }

    public CharSequence getDescription() {
        return mError.getDescription();
    }
}
