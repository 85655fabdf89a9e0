package com.alibaba.android.user.profile.namecard.v5.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

/** A name followed by its marks (icons), on one line. */
public class NameAndIconsView extends TextView {

    public NameAndIconsView(Context context) {
        super(context);
    }

    public NameAndIconsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the name, then the icons. */
    public void setNameAndIcons(SpannableStringBuilder name, CharSequence icons) {
        SpannableStringBuilder text = new SpannableStringBuilder(name == null ? "" : name);
        if (icons != null && icons.length() > 0) {
            text.append(' ').append(icons);
        }
        setText(text);
    }
}
