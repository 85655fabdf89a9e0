/*
 * Makes the floating image of a list row while it is dragged. onCreateFloatView paints the
 * on-screen row into a bitmap over the background colour and wraps it in an ImageView.
 * onDestroyFloatView clears that view and recycles the bitmap, which the field holds between the
 * two calls.
 */
package com.alibaba.android.dingtalkim.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * The floating copy of a dragged row of a DragSortListView: a picture of the row on a background
 * colour.
 */
public class SimpleFloatViewManager implements DragSortListView.FloatViewManager {
    private final ListView listView;
    private int backgroundColor = 0xFFFFFFFF;
    private Bitmap bitmap;

    public SimpleFloatViewManager(ListView listView) {
        this.listView = listView;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    @Override
    public View onCreateFloatView(int position) {
        // The adapter position becomes a child index: with position 12 and first visible position
        // 10, child 2 is used. A row off screen or not yet laid out gives null.
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (row == null || row.getWidth() == 0 || row.getHeight() == 0) {
            return null;
        }
        bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The colour goes down first, so the row's transparent parts show it.
        canvas.drawColor(backgroundColor);
        row.draw(canvas);
        ImageView floatView = new ImageView(listView.getContext());
        floatView.setImageBitmap(bitmap);
        return floatView;
    }

    @Override
    public void onDestroyFloatView(View floatView) {
        // The image is dropped from the view before the bitmap is recycled, so the view never
        // draws a recycled bitmap.
        if (floatView instanceof ImageView) {
            ((ImageView) floatView).setImageDrawable(null);
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
