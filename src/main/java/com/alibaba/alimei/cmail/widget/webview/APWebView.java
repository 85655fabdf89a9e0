package com.alibaba.alimei.cmail.widget.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import unnamed.BaseWebViewClient;

/**
 * A web view for mail bodies: a vertical box that holds the platform web view, so that other
 * views (a title bar, a footer) can sit above and below the page. The page calls go to the
 * platform web view.
 */
public class APWebView extends LinearLayout {

    protected final WebView webView;
    private APWebSettings settings;

    public APWebView(Context context) {
        this(context, null);
    }

    public APWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The platform web view that shows the page. */
    public WebView getWebView() {
        return webView;
    }

    public APWebSettings getSettings() {
        if (settings == null) {
            settings = new APWebSettings(webView.getSettings());
        }
        return settings;
    }

    public void setWebViewClient(final BaseWebViewClient client) {
        if (client == null) {
            webView.setWebViewClient(new WebViewClient());
            return;
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return client.shouldOverrideUrlLoading(APWebView.this, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                client.onPageStarted(APWebView.this, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageFinished(APWebView.this, url);
            }
        });
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback);
    }

    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        webView.removeJavascriptInterface(name);
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    /** Lets go of the page's memory: the history and the cache in memory. */
    public void freeMemory() {
        webView.clearHistory();
        webView.clearCache(false);
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void destroy() {
        webView.destroy();
    }

    public void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }
}
