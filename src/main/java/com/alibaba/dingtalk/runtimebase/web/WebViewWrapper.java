package com.alibaba.dingtalk.runtimebase.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view that the mini-app runtime hands to screens. Its owner forwards its lifecycle:
 * create sets it up, pause and resume stop and restart its timers and media, destroy releases it.
 */
public class WebViewWrapper extends WebView {
    private boolean mInitialized;
    private boolean mDestroyed;

    public WebViewWrapper(Context context) {
        super(context);
    }

    public WebViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns on scripts and page storage and keeps links inside this view. Runs once. */
    @SuppressLint("SetJavaScriptEnabled")
    public void initialize() {
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void handleCreate() {
        initialize();
    }

    public void handleResume() {
        if (!mDestroyed) {
            onResume();
        }
    }

    public void handlePause() {
        if (!mDestroyed) {
            onPause();
        }
    }

    public void handleDestroy() {
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }

    @Override
    public void loadUrl(String url) {
        if (!mDestroyed && url != null) {
            initialize();
            super.loadUrl(url);
        }
    }
}
