/*
 * Builds a horizontal settings row in code: icon, text, a "NEW" badge and an 8 dp dot, with 16 dp
 * padding all round. The text takes the width left over, so the badge and dot sit at the row's
 * end. The constructor reads android:text from the layout attributes when it is a resource
 * reference. The public setters then swap content or change each part's visibility independently.
 * The badge and dot start GONE and show only when a caller passes View.VISIBLE.
 */
package com.alibaba.android.dingtalkbase.widgets.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a settings list: an icon, its text, and two markers at its end, a "new" badge and a
 * notice dot (both hidden at first).
 */
public class SingleItemView extends LinearLayout {
    private final ImageView iconView;
    private final TextView contentView;
    private final TextView newBadgeView;
    private final View dotNoticeView;

    public SingleItemView(Context context) {
        this(context, null);
    }

    public SingleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp is converted to pixels with the display density, e.g. 32 px at density 2.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentView = new TextView(context);
        // Width 0 with weight 1 makes the text fill the space the other children leave, pushing
        // the badge and dot to the right edge.
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        newBadgeView = new TextView(context);
        newBadgeView.setText("NEW");
        newBadgeView.setTextColor(0xFFFFFFFF);
        // Each marker() call builds a new drawable, so the badge and the dot each have their own
        // background object.
        newBadgeView.setBackground(marker());
        newBadgeView.setVisibility(GONE);
        addView(newBadgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        dotNoticeView = new View(context);
        dotNoticeView.setBackground(marker());
        dotNoticeView.setVisibility(GONE);
        // The dot is a fixed 8 dp square; the large corner radius of its background makes it a
        // circle.
        int dot = (int) (8 * getResources().getDisplayMetrics().density);
        addView(dotNoticeView, new LayoutParams(dot, dot));
        // A layout may give the text as android:text.
        int content = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
        if (content != 0) {
            contentView.setText(content);
        }
    }

    private static Drawable marker() {
        GradientDrawable red = new GradientDrawable();
        red.setColor(0xFFE53935);
        // A radius of 100 px rounds the ends fully for any marker under 200 px tall, giving a pill
        // for the badge and a circle for the dot.
        red.setCornerRadius(100);
        return red;
    }

    public void setItemContent(int resId) {
        contentView.setText(resId);
    }

    public void setItemContent(String text) {
        contentView.setText(text);
    }

    public void setItemIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; GONE also frees the icon's space for the text.
     */
    public void setIconVisibility(int visibility) {
        iconView.setVisibility(visibility);
    }

    public void setNewBadgeViewVisibility(int visibility) {
        newBadgeView.setVisibility(visibility);
    }

    public void setDotNoticeViewVisibility(int visibility) {
        dotNoticeView.setVisibility(visibility);
    }
}
