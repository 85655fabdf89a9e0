/*
 * Sets up an IconFontTextView as a square, centred title-bar button with a fixed text size.
 */
package com.alibaba.android.teleconf.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;

/**
 * An icon button of a title bar (search, more, settings).
 */
public class TeleConfMoreView extends IconFontTextView {
    public TeleConfMoreView(Context context) {
        super(context);
        // Sets a 44dp minimum in both directions, so the tap area stays at least that large
        // whatever the icon's size. That is 132 px at a density of 3.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics());
        setMinWidth(size);
        setMinHeight(size);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    }

    /**
     * The resource id goes straight to setText, so it must be a string resource.
     */
    public void setIconText(int resId) {
        setText(resId);
    }
}
