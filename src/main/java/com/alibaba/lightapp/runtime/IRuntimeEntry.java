package com.alibaba.lightapp.runtime;

import android.view.View;

import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;

/**
 * A web page runtime made for a native page: its web view, the page's view, and its life cycle.
 */
public interface IRuntimeEntry {
    WebViewWrapper getWebViewWrapper();

    View getView();

    void loadUrl(String url);

    void handleCreate();

    void handleDestroy();
}
