package com.alibaba.alimei.cmail.widget.mail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import unnamed.ContentStyleConfig;

/**
 * The preview of a mail signature in the signature list: a mail web view that is as tall as its
 * content when asked to wrap it, else a fixed preview height.
 */
public class SignatureTitleBarWebView extends TitleBarWebView {

    private static final int PREVIEW_HEIGHT_DP = 120;

    public SignatureTitleBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the preview takes its content's height (true) or the fixed preview height. */
    public void setWrapContentData(boolean wrapContent) {
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        params.height = wrapContent ? LayoutParams.WRAP_CONTENT
                : (int) (PREVIEW_HEIGHT_DP * getResources().getDisplayMetrics().density);
        webView.setLayoutParams(params);
    }

    /** Shows the signature (its html, else its text) in the style given. */
    public void loadContent(String text, String html, ContentStyleConfig style) {
        loadHtml(text, html, style);
    }
}
