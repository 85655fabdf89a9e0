package com.alibaba.android.search.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * A row of on/off filters above search results.
 */
public class SearchFilterBar extends LinearLayout {

    public SearchFilterBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    /** Adds an on/off filter titled with the string {@code titleRes} (or the text {@code title}). */
    public CheckBox addToggle(int titleRes, CharSequence title) {
        CheckBox box = new CheckBox(getContext());
        box.setText(titleRes != 0 ? getContext().getText(titleRes) : title);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = getPaddingLeft();
        addView(box, params);
        return box;
    }
}
