package com.alibaba.android.dingtalkbase.widgets.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: columnSpace between the columns, rowSpace between the
 * rows, and edgeSpace on the grid's outer left and right sides.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int columnSpace;
    private final int rowSpace;
    private final int edgeSpace;

    public GridSpaceDecoration(int spanCount, int columnSpace, int rowSpace, int edgeSpace) {
        this.spanCount = spanCount;
        this.columnSpace = columnSpace;
        this.rowSpace = rowSpace;
        this.edgeSpace = edgeSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Each cell gives up the same width: the edges and the gaps shared out over the columns.
        int total = edgeSpace * 2 + columnSpace * (spanCount - 1);
        int each = total / spanCount;
        outRect.left = edgeSpace + column * (columnSpace - each);
        outRect.right = each - outRect.left;
        outRect.top = position >= spanCount ? rowSpace : 0;
    }
}
