package com.alibaba.android.dingtalkbase.widgets.views.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;

/** The app's pull-to-refresh container: the AndroidX one, under the app's widget package. */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
