/*
 * Stand-in for the mini-app runtime's container (outside code): the module implementation of
 * LightAppRuntimeReverseInterface that makes web and mini-app pages over android.webkit.WebView
 * (WebPage) with the JS bridge to the app's plugins (JsBridge), opens an address (the app's page
 * that answers it, else the common web page WebPageActivity), makes the pages of web and mini-app home tabs (HomeWebFragment), the web header of home tabs (HomeWebViewXHeader) and the web runtime of
 * a native page (a WebViewWrapper), and keeps the user's consent to the AI feed (in memory, not given
 * until the user gives it). Its other members keep the module interface's defaults.
 */
package com.alibaba.lightapp.runtime.container;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.lightapp.runtime.immerse.IImmerseCtnrDelegate;
import com.alibaba.wukong.Callback;

public class WebContainer extends LightAppRuntimeReverseInterface {

    private volatile boolean mDingOneAuthed;

    /** Whether the user has given consent to the AI feed. */
    @Override
    public boolean isDingOneAuthed() {
        return mDingOneAuthed;
    }

    /** The consent page's answer: the user gives (or takes back) consent to the AI feed. */
    public void setDingOneAuthed(boolean authed) {
        mDingOneAuthed = authed;
    }

    @Override
    public void getImmerseCtnrDelegate(Context context, Bundle params, Callback<IImmerseCtnrDelegate> callback) {
        if (callback == null) {
            return;
        }
        String url = params == null ? null : params.getString("url");
        if (TextUtils.isEmpty(url)) {
            callback.onException("invalid_url", "no page url");
            return;
        }
        callback.onSuccess(new WebPage(url));
    }

    /** The page of a mini-app tab of the home screen: its address in a web page; none without one. */
    @Override
    public androidx.fragment.app.Fragment createHomeMiniAppFragment(String url, Object arg) {
        return TextUtils.isEmpty(url) ? null : HomeWebFragment.newInstance(url);
    }

    /** The page of a web tab of the home screen: its address in a web page; none without one. */
    @Override
    public androidx.fragment.app.Fragment createHomeH5Fragment(String url, Object provider) {
        return TextUtils.isEmpty(url) ? null : HomeWebFragment.newInstance(url);
    }

    /** The web header of a home tab: the runtime's HomeWebViewXHeader, for a page's context. */
    @Override
    public com.alibaba.lightapp.runtime.IWebViewNavBar createHomeWebViewXHeader(Context context) {
        return context instanceof android.app.Activity ? new com.alibaba.lightapp.runtime.home.navbar.HomeWebViewXHeader(context) : null;
    }

    /** Opens the page that answers the address, or for a web address that none answers the common web page. */
    @Override
    public void navToCommonWebView(Object context, Bundle bundle) {
        String url = bundle == null ? null : bundle.getString("url");
        if (!(context instanceof Context) || TextUtils.isEmpty(url)) {
            return;
        }
        unnamed.ChatNavigator.openUrl((Context) context, url);
    }

    /** A web runtime for a native page: one web view that the page adds and loads. */
    @Override
    public com.alibaba.lightapp.runtime.IRuntimeEntry createRuntimeEntry(Context context) {
        final com.alibaba.dingtalk.runtimebase.web.WebViewWrapper webView =
                new com.alibaba.dingtalk.runtimebase.web.WebViewWrapper(context);
        return new com.alibaba.lightapp.runtime.IRuntimeEntry() {
            @Override
            public com.alibaba.dingtalk.runtimebase.web.WebViewWrapper getWebViewWrapper() {
                return webView;
            }

            @Override
            public android.view.View getView() {
                return webView;
            }

            @Override
            public void loadUrl(String url) {
                webView.loadUrl(url);
            }

            @Override
            public void handleCreate() {
                webView.handleCreate();
            }

            @Override
            public void handleDestroy() {
                webView.handleDestroy();
            }
        };
    }
}
