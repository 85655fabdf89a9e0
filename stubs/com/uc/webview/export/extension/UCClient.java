/*
 * Stand-in for the UC web engine's UCClient: the engine's extra page events. The system WebView
 * that stands in for the engine raises none of them.
 */
package com.uc.webview.export.extension;

import android.webkit.ValueCallback;

import com.uc.webview.export.WebView;

public class UCClient {
    public void onWebViewEvent(WebView webView, int event, Object data) {
    }

    public void onFirstLayoutFinished(boolean b, String s) {
    }

    public void onFirstVisuallyNonEmptyDraw() {
    }

    public void onSaveFormDataPrompt(int i, ValueCallback<Boolean> valueCallback) {
    }
}
