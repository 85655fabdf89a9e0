package com.alibaba.android.dingtalkbase.roundbg;

import android.content.Context;
import android.widget.TextView;

/** The text view of rich text runs; the rows also use one to measure a text before showing it. */
public class RoundedBgTextView extends TextView {
    public RoundedBgTextView(Context context) {
        super(context);
    }
}
