/*
 * Reuses the home app button unchanged: each constructor hands down to the three-argument one, so
 * it keeps the parent's default theme sizes, layout and rendering.
 */
package com.alibaba.android.rimet.tab.widgetv2.custom.views;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.android.rimet.tab.widgetv2.HomeAppButton;

/**
 * A button that sits in a seat of the tab bar.
 */
public class TabSeatAppButton extends HomeAppButton {
    public TabSeatAppButton(Context context) {
        this(context, null);
    }

    public TabSeatAppButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSeatAppButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
