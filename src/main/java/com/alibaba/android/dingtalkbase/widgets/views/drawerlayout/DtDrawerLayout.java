package com.alibaba.android.dingtalkbase.widgets.views.drawerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A drawer frame whose start drawer's content a page sets (addContent replaces what the drawer
 * held).
 */
public class DtDrawerLayout extends DrawerLayout {

    private View drawerContent;

    public DtDrawerLayout(Context context) {
        this(context, null);
    }

    public DtDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the view in the start drawer, in place of its earlier content. */
    public void addContent(View content) {
        if (drawerContent != null) {
            removeView(drawerContent);
        }
        drawerContent = content;
        if (content != null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.START;
            addView(content, params);
        }
    }
}
