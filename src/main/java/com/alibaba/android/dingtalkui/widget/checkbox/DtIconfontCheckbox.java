package com.alibaba.android.dingtalkui.widget.checkbox;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;

/**
 * A check box drawn with icon-font glyphs: one glyph and colour while checked, another while not.
 * It starts checked.
 */
public class DtIconfontCheckbox extends IconFontTextView {
    private boolean checked = true;
    private String checkedIcon;
    private int checkedColor;
    private String uncheckedIcon;
    private int uncheckedColor;

    public DtIconfontCheckbox(Context context) {
        super(context);
    }

    public DtIconfontCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The glyph and colour while checked; the pressed colour is the same here. */
    public void setCheckedIcon(String icon, int color, int pressedColor) {
        checkedIcon = icon;
        checkedColor = color;
        refresh();
    }

    public void setUncheckedIcon(String icon, int color, int pressedColor) {
        uncheckedIcon = icon;
        uncheckedColor = color;
        refresh();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    private void refresh() {
        setText(checked ? checkedIcon : uncheckedIcon);
        setTextColor(checked ? checkedColor : uncheckedColor);
    }
}
