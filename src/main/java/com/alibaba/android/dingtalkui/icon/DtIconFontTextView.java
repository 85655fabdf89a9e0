/*
 * Adds no behaviour of its own: each of its three constructors passes its arguments straight to
 * IconFontTextView, so it is built and drawn just as that base view is.
 */
package com.alibaba.android.dingtalkui.icon;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;

/**
 * The UI kit's icon view: an {@link IconFontTextView}.
 */
public class DtIconFontTextView extends IconFontTextView {
    public DtIconFontTextView(Context context) {
        super(context);
    }

    public DtIconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtIconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
