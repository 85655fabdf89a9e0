package com.alibaba.alimei.cmail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alibaba.alimei.cmail.widget.mail.OnLayoutChangedListener;

/** The mail header that sits above the body in the web view; tells its listener of each layout. */
public class RigidWebViewTopView extends LinearLayout {

    private OnLayoutChangedListener onLayoutChangedListener;

    public RigidWebViewTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLayoutChangedListener(OnLayoutChangedListener listener) {
        this.onLayoutChangedListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (onLayoutChangedListener != null) {
            onLayoutChangedListener.onLayoutChanged(this, changed, l, t, r, b);
        }
    }
}
