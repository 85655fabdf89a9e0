/*
 * Builds a three-part horizontal row in code. bind fills the texts, and the two listener setters
 * attach taps to the content and action views separately.
 */
package com.alibaba.android.teleconf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of a conference record's detail: a title, its content (a tap on the content shows the
 * tip, when one is set) and an action at the end (hidden without action text).
 */
public class ConfRecordDetailItemView extends LinearLayout {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView actionView;

    public ConfRecordDetailItemView(Context context) {
        this(context, null);
    }

    public ConfRecordDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Converts 16dp to whole pixels for all four paddings. At a density of 2.75 this is 44 px.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        contentView = new TextView(context);
        actionView = new TextView(context);
        // The title and content have zero width with weights 1 and 2, so they share the width left
        // after the action text in a 1:2 ratio.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        addView(actionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(String title, String content, String action) {
        titleView.setText(title);
        contentView.setText(content);
        actionView.setText(action);
        // Only null hides the action. An empty string keeps it visible, and it still takes its
        // padding and click area.
        actionView.setVisibility(action == null ? View.GONE : View.VISIBLE);
    }

    public void setActionListener(View.OnClickListener listener) {
        actionView.setOnClickListener(listener);
    }

    /**
     * The listener goes on the content text, so taps on the title or the row padding do not reach
     * it.
     */
    public void setTipsClickListener(View.OnClickListener listener) {
        contentView.setOnClickListener(listener);
    }
}
