/*
 * Builds the view for one menu action: a centered vertical box padded by 12 dp. It holds an
 * optional icon text view above a title text view, and the given click listener is set on the
 * whole box.
 */
package com.alibaba.alimei.component.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.MenuAction;

/**
 * The view of one menu entry: its icon glyph (when it has one) above its title.
 */
final class MenuRows {

    /**
     * The constructor is private because only the static entry method is meant to be used.
     */
    private MenuRows() {
    }

    static View entry(Context context, MenuAction action, View.OnClickListener onClick) {
        LinearLayout entry = new LinearLayout(context);
        entry.setOrientation(LinearLayout.VERTICAL);
        entry.setGravity(Gravity.CENTER);
        // Converts 12 dp to rounded pixels: density 2.0 gives 24, and 1.5 gives 18.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        entry.setPadding(padding, padding, padding, padding);
        // An icon resource of 0 means no icon, so only the title is added. Otherwise the resource
        // is set as text on a TextView.
        if (action.getIconRes() != 0) {
            TextView icon = new TextView(context);
            icon.setGravity(Gravity.CENTER);
            icon.setText(action.getIconRes());
            entry.addView(icon);
        }
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(action.getTitle());
        // The content description is set only for a non-empty title.
        if (!TextUtils.isEmpty(action.getTitle())) {
            title.setContentDescription(action.getTitle());
        }
        entry.addView(title);
        // The listener is set on the whole box, so taps on the padding or the icon count as well.
        entry.setOnClickListener(onClick);
        return entry;
    }
}
