/*
 * Stand-in for the UC web engine's extension of a WebView: keeps the UCClient set on it (the stand-in raises no engine events).
 */
package com.uc.webview.export.extension;

public class UCExtension {
    private UCClient mClient;

    public void setClient(UCClient client) {
        mClient = client;
    }
}
