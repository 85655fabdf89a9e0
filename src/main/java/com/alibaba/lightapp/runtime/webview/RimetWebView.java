package com.alibaba.lightapp.runtime.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** The runtime's web view. */
public class RimetWebView extends WebView {

    public RimetWebView(Context context) {
        super(context);
    }

    /** Readies the view for the runtime's pages, which run scripts and keep local storage. */
    @SuppressLint("SetJavaScriptEnabled")
    public void handleCreate() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
