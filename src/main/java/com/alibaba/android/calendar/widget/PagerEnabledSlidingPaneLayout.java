package com.alibaba.android.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** The large-screen layout: a side pane (its first child) beside the schedule, which can be closed. */
public class PagerEnabledSlidingPaneLayout extends LinearLayout {

    public PagerEnabledSlidingPaneLayout(Context context) {
        this(context, null);
    }

    public PagerEnabledSlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Hides the side pane. */
    public void closePane() {
        if (getChildCount() > 0) {
            getChildAt(0).setVisibility(View.GONE);
        }
    }
}
