/*
 * Loads a search page into a WebView built in code. Each search derives an address from the "url"
 * argument plus the keyword, and loads it only when it differs from the last one loaded. The first
 * load happens once the view exists. Destroying the view also forgets the loaded address, so a
 * recreated view loads again.
 */
package com.alibaba.android.search.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.dingtalk.search.base.AbsSearchFragment;

/**
 * A search page served as a web page: the argument "url" with the keyword added as its
 * "keyword" query parameter, loaded again for each keyword.
 */
public class SearchH5Fragment extends AbsSearchFragment {
    private WebView mWebView;
    private String mLoadedUrl;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(inflater.getContext());
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mContentView = mWebView;
        mRootView = mWebView;
        return mWebView;
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
            mLoadedUrl = null;
        }
        super.onDestroyView();
    }

    /** The address the page loads for a keyword, or null without an "url" argument. */
    public String buildUrl(String keyword) {
        String url = getArguments() != null ? getArguments().getString("url") : null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(keyword)) {
            // Example: url "s?a=1" and keyword "cat" give "s?a=1&keyword=cat"; an empty keyword
            // adds nothing.
            builder.appendQueryParameter("keyword", keyword);
        }
        return builder.build().toString();
    }

    public String getLoadedUrl() {
        return mLoadedUrl;
    }

    @Override
    protected void onSearch(String keyword) {
        String url = buildUrl(keyword);
        // Before the view exists or after it is destroyed the search is dropped; onViewCreated
        // catches up.
        if (url != null && mWebView != null && !url.equals(mLoadedUrl)) {
            mLoadedUrl = url;
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mLoadedUrl == null) {
            onSearch(getKeyword() == null ? "" : getKeyword().trim());
        }
    }
}
