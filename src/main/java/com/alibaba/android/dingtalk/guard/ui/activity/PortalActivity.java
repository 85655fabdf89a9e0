/*
 * start puts the link into the intent under EXTRA_LINK, and onCreate builds a WebView in code as
 * the whole content view and loads that link.
 */
package com.alibaba.android.dingtalk.guard.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the sign-in page that a network asks for before it lets a device online.
 */
public class PortalActivity extends Activity {
    public static final String EXTRA_LINK = "link";

    public static void start(Context context, String link) {
        Intent intent = new Intent(context, PortalActivity.class);
        intent.putExtra(EXTRA_LINK, link);
        // An activity started from another kind of context, such as a service or the application,
        // needs FLAG_ACTIVITY_NEW_TASK or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String link = getIntent().getStringExtra(EXTRA_LINK);
        // Without the extra the page stays blank.
        if (link != null) {
            webView.loadUrl(link);
        }
    }
}
