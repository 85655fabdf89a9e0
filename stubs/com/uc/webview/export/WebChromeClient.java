/*
 * Stand-in for the UC web engine's WebChromeClient: progress and title callbacks of a UC WebView
 * (console messages come as the system's). It is a system WebChromeClient whose callbacks hand the
 * view on as the engine's WebView.
 */
package com.uc.webview.export;

public class WebChromeClient extends android.webkit.WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public final void onProgressChanged(android.webkit.WebView view, int newProgress) {
        onProgressChanged(view instanceof WebView ? (WebView) view : null, newProgress);
    }

    @Override
    public final void onReceivedTitle(android.webkit.WebView view, String title) {
        onReceivedTitle(view instanceof WebView ? (WebView) view : null, title);
    }
}
