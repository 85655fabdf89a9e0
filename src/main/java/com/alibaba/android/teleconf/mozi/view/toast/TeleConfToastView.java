/*
 * Builds the whole notice in code. It is a horizontal row, centred vertically, on a translucent
 * dark rounded background, holding three white 14sp texts that callers fill through the getters.
 * The one-argument constructor uses style 1.
 */
package com.alibaba.android.teleconf.mozi.view.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view of a conference notice: an icon, then a left and a right text. Style 2 gives the left
 * text (a name) its own weight before the right text.
 */
public class TeleConfToastView extends LinearLayout {
    private final TextView notifyIcon;
    private final TextView notifyLeft;
    private final TextView notifyRight;

    public TeleConfToastView(Context context) {
        this(context, 1);
    }

    public TeleConfToastView(Context context, int style) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        // Example: at density 3, the sides get 36 px of padding, the top and bottom 18 px, and the
        // corners a 24 px radius.
        setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0xCC, 0x17, 0x1A, 0x1D));
        background.setCornerRadius(8 * density);
        setBackground(background);
        notifyIcon = newText(context);
        notifyLeft = newText(context);
        notifyRight = newText(context);
        addView(notifyIcon);
        if (style == 2) {
            // A zero width with weight 1 lets the left text take all the space the icon and right
            // text leave, which pushes the right text to the end. Other styles wrap content, so
            // the three texts sit side by side.
            addView(notifyLeft, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        } else {
            addView(notifyLeft);
        }
        addView(notifyRight);
    }

    private static TextView newText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        // The single-argument setTextSize is in sp.
        text.setTextSize(14);
        return text;
    }

    public TextView getNotifyIcon() {
        return notifyIcon;
    }

    public TextView getNotifyLeft() {
        return notifyLeft;
    }

    public TextView getNotifyRight() {
        return notifyRight;
    }
}
