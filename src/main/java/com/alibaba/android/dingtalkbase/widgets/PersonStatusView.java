package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a person's status (in a meeting, on leave...) as a short text beside their name.
 */
public class PersonStatusView extends AppCompatTextView {

    public PersonStatusView(Context context) {
        super(context);
    }

    public PersonStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
