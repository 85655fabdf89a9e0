/*
 * Adds no behaviour to AppCompatTextView; the three constructors only forward their arguments.
 * DtActionTextView and DtContentTextView extend it, so a change here reaches both.
 */
package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base of the UI kit's text views.
 */
public abstract class AbstractTextView extends AppCompatTextView {
    public AbstractTextView(Context context) {
        super(context);
    }

    public AbstractTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
