package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the UI kit's linear containers.
 */
public abstract class AbstractLinearLayout extends LinearLayout {
    public AbstractLinearLayout(Context context) {
        super(context);
    }

    public AbstractLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The direction in which this view lays out within its parent (0 horizontal, 1 vertical). */
    public int getOrientationInParent() {
        return getOrientation();
    }
}
