/*
 * Stand-in for the UC web engine's WebChromeClient: console, progress and title callbacks of a UC
 * WebView.
 */
package com.uc.webview.export;

import android.webkit.ConsoleMessage;

public class WebChromeClient {
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
