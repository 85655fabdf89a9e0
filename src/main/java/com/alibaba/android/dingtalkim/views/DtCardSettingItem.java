/*
 * A settings row built in code: a title taken from the layout's android:text fills the space to
 * the left of a switch at the right end, both centred vertically. Callers drive the switch through
 * setChecked and set its change listener.
 */
package com.alibaba.android.dingtalkim.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 设置页里带开关的一行：左侧标题（布局里的 android:text），右侧开关
 */
public class DtCardSettingItem extends LinearLayout {
    private final TextView titleView;
    private final SwitchCompat switchView;

    public DtCardSettingItem(Context context) {
        this(context, null);
    }

    public DtCardSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        switchView = new SwitchCompat(context);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            titleView.setText(a.getText(0));
            a.recycle();
        }
        // Width 0 with weight 1 lets the title take all the width the switch leaves.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A listener already set is called when this changes the state, as CompoundButton does.
     */
    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }
}
