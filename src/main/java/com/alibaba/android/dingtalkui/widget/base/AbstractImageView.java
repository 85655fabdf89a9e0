/*
 * Adds no behaviour to AppCompatImageView; its three constructors only forward their arguments.
 * DtArrowView and DtRedAsteriskView extend it and draw on top of its image, so a change here
 * reaches both.
 */
package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Base of the UI kit's image views.
 */
public abstract class AbstractImageView extends AppCompatImageView {
    public AbstractImageView(Context context) {
        super(context);
    }

    public AbstractImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
