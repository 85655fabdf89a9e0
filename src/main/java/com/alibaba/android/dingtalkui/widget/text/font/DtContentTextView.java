/*
 * Adds no behaviour to AppCompatTextView beyond AbstractTextView; each constructor passes its
 * arguments straight through, so the look comes only from the attributes and style it is given.
 */
package com.alibaba.android.dingtalkui.widget.text.font;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

/**
 * The UI kit's body text.
 */
public class DtContentTextView extends AbstractTextView {
    public DtContentTextView(Context context) {
        super(context);
    }

    public DtContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtContentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
