package com.alibaba.android.dingtalkim.categoryv3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The side panel's root: while intercepting is on, it takes every touch from its children (e.g.
 * during its expand animation).
 */
public class InterceptableConstraintLayout extends ConstraintLayout {
    private boolean intercept;

    public InterceptableConstraintLayout(Context context) {
        super(context);
    }

    public InterceptableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept || super.onInterceptTouchEvent(ev);
    }
}
