package com.alibaba.android.dingtalkim.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

/** A grid of header items, as many columns as fit. */
public class AdaptiveGridLayout extends GridLayout {

    /** One item of the grid. */
    public static class GridLayoutObject {
    }

    private final List<GridLayoutObject> items = new ArrayList<>();

    public AdaptiveGridLayout(Context context) {
        super(context);
    }

    public AdaptiveGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the grid's items. */
    public void setList(List<GridLayoutObject> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        requestLayout();
    }

    /** Adds one item at the end. */
    public void addItem(GridLayoutObject item) {
        items.add(item);
        requestLayout();
    }
}
