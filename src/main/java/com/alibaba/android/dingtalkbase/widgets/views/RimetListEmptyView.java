package com.alibaba.android.dingtalkbase.widgets.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The view a list shows in its place while it has no rows. */
public class RimetListEmptyView extends TextView {

    public RimetListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
