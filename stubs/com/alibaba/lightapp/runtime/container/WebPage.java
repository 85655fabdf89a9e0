/*
 * Stand-in for a page of the mini-app container: an android.webkit web view (the runtime's
 * WebViewWrapper) showing the page's URL, with the JS bridge to the app's plugins. The page lives
 * as long as the Activity it was put into. Events of the page's native parts reach its script as
 * window.LightAppBridge_onEvent(name, data).
 */
package com.alibaba.lightapp.runtime.container;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.immerse.IImmerseCtnrDelegate;

import dingtalk.alipay.mobile.h5container.api.H5Page;

public class WebPage implements IImmerseCtnrDelegate, H5Page {
    private final String mUrl;
    private WebViewWrapper mWebView;
    private JsBridge mBridge;

    public WebPage(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public WebViewWrapper getWebView() {
        return mWebView;
    }

    public JsBridge getBridge() {
        return mBridge;
    }

    @Override
    public void commmitView(Context context, int containerId, String tag) {
        if (!(context instanceof Activity)) {
            return;
        }
        View container = ((Activity) context).findViewById(containerId);
        if (!(container instanceof ViewGroup)) {
            return;
        }
        mWebView = new WebViewWrapper(context);
        mWebView.setTag(tag);
        mWebView.handleCreate();
        mBridge = new JsBridge(context, mWebView);
        mWebView.addJavascriptInterface(mBridge, JsBridge.JS_NAME);
        ((ViewGroup) container).addView(mWebView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onResume(LifecycleOwner owner) {
                    mWebView.handleResume();
                }

                @Override
                public void onPause(LifecycleOwner owner) {
                    mWebView.handlePause();
                }

                @Override
                public void onDestroy(LifecycleOwner owner) {
                    destroy();
                }
            });
        }
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void sendEvent(String eventName, JSONObject data) {
        if (mWebView != null) {
            mWebView.evaluateJavascript("window." + JsBridge.JS_NAME + "_onEvent(" + org.json.JSONObject.quote(eventName) + ", "
                    + (data == null ? "{}" : data.toJSONString()) + ");", null);
        }
    }

    public void destroy() {
        if (mBridge != null) {
            mBridge.destroy();
        }
        if (mWebView != null) {
            mWebView.handleDestroy();
        }
    }
}
