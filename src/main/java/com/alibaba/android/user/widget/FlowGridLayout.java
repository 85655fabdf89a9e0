/*
 * Rebuilds every child from a list of GridItem values in a four-column grid. Each item becomes a
 * vertical, centred cell with two TextViews, the icon string above the title, and the item's
 * listener on the cell.
 */
package com.alibaba.android.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** A grid of entries, four to a row, each its glyph above its title; a tap runs the entry's listener. */
public class FlowGridLayout extends GridLayout {

    public static class GridItem {
        public String title;
        public String icon;
        public View.OnClickListener onClickListener;
    }

    public FlowGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
    }

    public void setList(List<GridItem> items) {
        // Clearing first makes each call replace the grid rather than add to it; an empty list
        // leaves the grid empty.
        removeAllViews();
        for (GridItem item : items) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView icon = new TextView(getContext());
            icon.setText(item.icon);
            TextView title = new TextView(getContext());
            title.setText(item.title);
            cell.addView(icon);
            cell.addView(title);
            cell.setOnClickListener(item.onClickListener);
            // UNDEFINED positions let the grid place the cells in list order, filling each row of
            // four. Width 0 with weight 1 splits the row evenly, so each cell gets a quarter of
            // the row.
            LayoutParams params = new LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f));
            params.width = 0;
            addView(cell, params);
        }
    }
}
