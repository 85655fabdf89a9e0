/*
 * Stand-in for the mini-app container's common web page: shows the URL of its "url" extra in a
 * WebPage (a web view with the JS bridge to the app's plugins), under the "title" extra.
 */
package com.alibaba.lightapp.runtime.container;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

public class WebPageActivity extends ComponentActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    private WebPage mPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.view.View.generateViewId());
        setContentView(container);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        mPage = new WebPage(getIntent().getStringExtra(EXTRA_URL));
        mPage.commmitView(this, container.getId(), getClass().getSimpleName());
    }

    public WebPage getPage() {
        return mPage;
    }
}
