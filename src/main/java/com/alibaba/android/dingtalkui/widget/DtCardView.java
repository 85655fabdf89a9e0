/*
 * Adds nothing to CardView: each of the three constructors passes its arguments straight to the
 * matching CardView constructor, so it lays out and styles exactly like one.
 */
package com.alibaba.android.dingtalkui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * The UI kit's card: a {@link CardView}.
 */
public class DtCardView extends CardView {
    public DtCardView(Context context) {
        super(context);
    }

    public DtCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
