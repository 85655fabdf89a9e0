package com.alibaba.android.user.orgauth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A rounded tag: an optional icon (its first child) before its text. */
public class RoundTagView extends LinearLayout {

    public RoundTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setIconVisible(boolean visible) {
        if (getChildCount() > 1) {
            getChildAt(0).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
