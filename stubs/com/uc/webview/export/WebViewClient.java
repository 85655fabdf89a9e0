/*
 * Stand-in for the UC web engine's WebViewClient: the page-loading callbacks of a UC WebView. It is
 * a system WebViewClient whose callbacks hand the system's request, response and error on in the
 * engine's types; each engine callback's default answers as the system's does.
 */
package com.uc.webview.export;

import android.graphics.Bitmap;
import android.net.http.SslError;

public class WebViewClient extends android.webkit.WebViewClient {
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }

    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    /** Cancels the load, as the system's client does. */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (handler != null) {
            handler.cancel();
        }
    }

    /**
     * A system WebView that is not this engine WebView reaches the engine callbacks as null,
     * whereas the UC engine hands its callbacks its own WebView.
     */
    private static WebView engineView(android.webkit.WebView view) {
        return view instanceof WebView ? (WebView) view : null;
    }

    /**
     * Being final, these system-typed overrides cannot be replaced, so subclasses override the
     * engine-typed methods above.
     */
    @Override
    public final android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
            android.webkit.WebResourceRequest request) {
        WebResourceResponse response = shouldInterceptRequest(engineView(view), new WebResourceRequest(request));
        return response == null ? null : response.toSystem();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
        return shouldOverrideUrlLoading(engineView(view), new WebResourceRequest(request));
    }

    @Override
    public final void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        onPageStarted(engineView(view), url, favicon);
    }

    @Override
    public final void onPageFinished(android.webkit.WebView view, String url) {
        onPageFinished(engineView(view), url);
    }

    @Override
    public final void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
            android.webkit.WebResourceError error) {
        onReceivedError(engineView(view), new WebResourceRequest(request), new WebResourceError(error));
    }

    @Override
    public final void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
            android.webkit.WebResourceResponse errorResponse) {
        onReceivedHttpError(engineView(view), new WebResourceRequest(request), WebResourceResponse.of(errorResponse));
    }

    @Override
    public final void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, SslError error) {
        onReceivedSslError(engineView(view), new SslErrorHandler(handler), error);
    }
}
