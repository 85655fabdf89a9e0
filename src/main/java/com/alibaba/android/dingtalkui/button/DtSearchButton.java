package com.alibaba.android.dingtalkui.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.rimet.R;

/** A search box that opens the search page when tapped; it shows what can be searched for. */
public class DtSearchButton extends AppCompatTextView {

    public DtSearchButton(Context context) {
        this(context, null);
    }

    public DtSearchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setTextColor(getResources().getColor(R.color.ui_common_level3_base_color));
    }
}
