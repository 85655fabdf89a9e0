package com.alibaba.alimei.mail.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Locale;

import unnamed.H5Channel;
import unnamed.ViewIds2;

/**
 * A mail page that shows a web page: the web view fills the page's container
 * (immerse_container_id), and the web page talks to the native page over H5 channels through the
 * "mailChannel" bridge (send an event, take what the page published). Back goes back in the web
 * page's history first where the page lets it.
 */
public abstract class MailH5Fragment extends MailBaseFragment {

    protected View mFragmentView;
    private WebView webView;
    private String pendingUrl;
    private volatile String trustedOrigin;
    private volatile String currentOrigin;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentView = super.onCreateView(inflater, container, savedInstanceState);
        View webContainer = retrieveView(mFragmentView, ViewIds2.immerse_container_id);
        if (webContainer instanceof ViewGroup) {
            webView = new WebView(inflater.getContext());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    currentOrigin = originOf(url);
                    super.onPageStarted(view, url, favicon);
                }
            });
            webView.addJavascriptInterface(new ChannelBridge(), "mailChannel");
            ((ViewGroup) webContainer).addView(webView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (pendingUrl != null) {
                webView.loadUrl(pendingUrl);
                pendingUrl = null;
            }
        }
        return mFragmentView;
    }

    public View retrieveView(View parent, int id) {
        return parent == null ? null : parent.findViewById(id);
    }

    /** Shows the web page (once the page's view is made, when it is not yet). */
    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        trustedOrigin = originOf(url);
        if (webView != null) {
            webView.loadUrl(url);
        } else {
            pendingUrl = url;
        }
    }

    /** Whether back goes back in the web page's history first. */
    public boolean isHandleBackEnabled() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        if (isHandleBackEnabled() && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    private static String originOf(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return null;
        }
        String host = uri.getHost() == null ? "" : uri.getHost();
        return scheme.toLowerCase(Locale.ROOT) + "://" + host.toLowerCase(Locale.ROOT) + ":" + uri.getPort();
    }

    private boolean isTrustedPage() {
        String trusted = trustedOrigin;
        return trusted != null && trusted.equals(currentOrigin);
    }

    /** What the web page can call on its "mailChannel" object. */
    private final class ChannelBridge {

        @JavascriptInterface
        public boolean send(String channel, String event, String dataJson) {
            if (!isTrustedPage()) {
                return false;
            }
            JSONObject data = TextUtils.isEmpty(dataJson) ? null : JSON.parseObject(dataJson);
            return H5Channel.send(channel, event, data);
        }

        @JavascriptInterface
        public String take(String channel) {
            if (!isTrustedPage()) {
                return "[]";
            }
            H5Channel found = H5Channel.find(channel);
            List<JSONObject> messages = found == null ? null : found.take();
            return messages == null ? "[]" : JSON.toJSONString(messages);
        }
    }
}
