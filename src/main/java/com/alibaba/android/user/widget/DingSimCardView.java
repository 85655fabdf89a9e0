/*
 * Shows a tap target that opens the URL given to setClickUrl in the app's web view. While no URL
 * is set, or after null is set, a tap does nothing.
 */
package com.alibaba.android.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;

/** The phone card mark beside a work number: a tap opens the card's page. */
public class DingSimCardView extends ImageView {
    private String clickUrl;

    public DingSimCardView(Context context) {
        this(context, null);
    }

    public DingSimCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // The URL is read at tap time, so setClickUrl works before or after the view is shown.
            if (clickUrl != null) {
                WebViewInterface.getInstance().openUrl(getContext(), clickUrl, null);
            }
        });
    }

    public void setClickUrl(String url) {
        clickUrl = url;
    }
}
