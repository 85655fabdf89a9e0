/*
 * Stand-in for the mini-app container's common web page: the mini-app title bar
 * (ImmsStandardTitleView) over a WebPage (a web view with the JS bridge to the app's plugins)
 * showing the URL of its "url" extra. The bar shows the "title" extra, else the address's host,
 * and sends its clicks to the page.
 */
package com.alibaba.lightapp.runtime.container;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.lightapp.runtime.ariver.TheOneActivityBase;
import com.alibaba.lightapp.runtime.ariver.view.ImmsStandardTitleView;

public class WebPageActivity extends TheOneActivityBase {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    private WebPage mPage;
    private ImmsStandardTitleView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleView = new ImmsStandardTitleView(this);
        // the bar's layout is inflated without a parent, so the bar's height is given here
        root.addView(mTitleView.getContentView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(com.alibaba.lightapp.runtime.R.dimen.miniapp_titlebar_height)));
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        mTitleView.setTitle(TextUtils.isEmpty(title) && url != null ? Uri.parse(url).getHost() : title);
        mPage = new WebPage(url);
        mTitleView.setH5Page(mPage);
        mPage.commmitView(this, container.getId(), getClass().getSimpleName());
    }

    public WebPage getPage() {
        return mPage;
    }

    public ImmsStandardTitleView getTitleView() {
        return mTitleView;
    }
}
