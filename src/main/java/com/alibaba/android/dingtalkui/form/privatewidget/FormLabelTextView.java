/*
 * A form item's label text: an AbstractTextView subtype that adds no behavior, and each
 * constructor passes its arguments unchanged to the matching superclass constructor.
 */
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

/**
 * A form item's label text.
 */
public class FormLabelTextView extends AbstractTextView {
    public FormLabelTextView(Context context) {
        super(context);
    }

    public FormLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormLabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
