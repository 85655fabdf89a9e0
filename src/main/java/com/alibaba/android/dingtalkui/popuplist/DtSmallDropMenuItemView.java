/*
 * Shrinks the drop-menu row after the parent has set it up: the icon to three quarters of its size
 * and the text to 14sp.
 */
package com.alibaba.android.dingtalkui.popuplist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * The compact drop-menu row: smaller text and icon than {@link DtDropMenuItemView}.
 */
public class DtSmallDropMenuItemView extends DtDropMenuItemView {
    public DtSmallDropMenuItemView(Context context) {
        this(context, null);
    }

    public DtSmallDropMenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtSmallDropMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Multiplies before dividing in integer maths: an icon of 30 becomes 22, where 3 / 4 first
        // would give 0.
        iconSize = iconSize * 3 / 4;
        iconView.setWidth(iconSize);
        iconView.setHeight(iconSize);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }
}
