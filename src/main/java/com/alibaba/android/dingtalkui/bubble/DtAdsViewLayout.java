package com.alibaba.android.dingtalkui.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A content view with a badge (a red dot, number or text) drawn over its top-right corner.
 */
public class DtAdsViewLayout extends FrameLayout {
    private final DtRedView mRedView;
    private View mContentView;

    public DtAdsViewLayout(Context context) {
        this(context, null);
    }

    public DtAdsViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtAdsViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        mRedView = new DtRedView(context);
        mRedView.setVisibility(GONE);
        addView(mRedView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Puts the view under the badge, in place of the one put before. */
    public void addContentView(View view) {
        if (mContentView != null) {
            removeView(mContentView);
        }
        mContentView = view;
        addView(view, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public DtRedView getRedView() {
        return mRedView;
    }

    public void showRedView() {
        mRedView.setVisibility(VISIBLE);
        mRedView.bringToFront();
    }

    public void hideRedView() {
        mRedView.setVisibility(GONE);
    }
}
