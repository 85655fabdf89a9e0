package com.alibaba.android.dingtalkui.popuplist;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * The UI kit's drop-down menu: a modal list on a white rounded card, 168dp wide.
 */
public class DtListPopupWindow extends ListPopupWindow {
    public DtListPopupWindow(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        setWidth(Math.round(168 * d));
        setModal(true);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics()));
        setBackgroundDrawable(bg);
    }
}
