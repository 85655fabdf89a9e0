package com.alibaba.alimei.cmail.widget.mail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The bar below the mail body in the web view (the attachments); tells its listener of each layout. */
public class TitleBarWebViewFooterView extends LinearLayout {

    private OnLayoutChangedListener onLayoutChangedListener;

    public TitleBarWebViewFooterView(Context context, AttributeSet attrs) {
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
