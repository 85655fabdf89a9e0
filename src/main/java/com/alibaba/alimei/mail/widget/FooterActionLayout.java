/*
 * Fills a horizontal bar with one vertical button per menu entry: an optional icon glyph, then the
 * title. Each button gets weight 1 and width 0, so all share the width equally. A tap hands the
 * entry and the tapped button to the current listener. setEnabled passes the enabled state down to
 * every button.
 */
package com.alibaba.alimei.mail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.alimei.menu.OnMenuItemClickListener;

import java.util.List;

import unnamed.MenuAction;

/**
 * The bar of actions at the foot of a mail page: one button a menu entry, its icon glyph over its
 * title, side by side in equal widths.
 */
public class FooterActionLayout extends LinearLayout {

    /**
     * Read when a button is tapped, not when it is built, so a listener set after setItems still
     * receives the taps.
     */
    private OnMenuItemClickListener<android.view.View> listener;

    public FooterActionLayout(Context context) {
        this(context, null);
    }

    public FooterActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener<android.view.View> listener) {
        this.listener = listener;
    }

    /** Shows one button an entry, after the buttons already there. */
    public void setItems(List<MenuAction> items) {
        if (items == null) {
            return;
        }
        for (MenuAction item : items) {
            if (item == null) {
                continue;
            }
            LinearLayout button = new LinearLayout(getContext());
            button.setOrientation(VERTICAL);
            button.setGravity(Gravity.CENTER);
            // A zero icon resource means no icon row at all; the title then fills the button
            // alone.
            if (item.getIconRes() != 0) {
                TextView icon = new TextView(getContext());
                icon.setGravity(Gravity.CENTER);
                icon.setText(item.getIconRes());
                // A colour list takes precedence over a single colour, and a single colour of 0
                // leaves the TextView's default colour.
                if (item.getIconColors() != null) {
                    icon.setTextColor(item.getIconColors());
                } else if (item.getIconColor() != 0) {
                    icon.setTextColor(item.getIconColor());
                }
                button.addView(icon);
            }
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setText(item.getTitle());
            button.addView(title);
            button.setContentDescription(item.getContentDescription());
            // The lambda captures the entry, so each button reports its own MenuAction.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMenuItemClick(item, v);
                }
            });
            // Width 0 with weight 1 splits the bar's width evenly: four entries each get a
            // quarter.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the direct children, the buttons, are switched; their icon and title views keep
        // their own state.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}
