/*
 * A LinearLayout laid out vertically: each constructor chains to the three-argument one, which
 * sets the orientation.
 */
package com.alibaba.android.dingtalkui.grouplist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical group of list rows.
 */
public class DtGroupListView extends LinearLayout {
    public DtGroupListView(Context context) {
        this(context, null);
    }

    public DtGroupListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtGroupListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so it replaces any orientation given in the XML attributes.
        setOrientation(VERTICAL);
    }
}
