package com.alibaba.android.dingtalkbase.widgets.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/** An expandable list whose open group's header may stay at the top while its rows scroll. */
public class FloatingGroupExpandableListView extends ExpandableListView {
    private boolean floatingGroupEnabled = true;

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatingGroupEnabled(boolean enabled) {
        floatingGroupEnabled = enabled;
    }
}
