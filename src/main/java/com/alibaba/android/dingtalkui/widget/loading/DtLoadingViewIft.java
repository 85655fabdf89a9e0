/*
 * Draws a still 270-degree arc, a ring with a quarter gap, with a 2dp stroke; nothing here
 * animates it. setColor only redraws, while setSize requests layout because onMeasure turns a
 * positive size into a square of that many pixels.
 */
package com.alibaba.android.dingtalkui.widget.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading spinner: a ring of the set colour and size.
 */
public class DtLoadingViewIft extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size;

    public DtLoadingViewIft(Context context) {
        this(context, null);
    }

    public DtLoadingViewIft(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero or negative size leaves measuring to View's default, which takes the size the
        // parent offers.
        if (size > 0) {
            setMeasuredDimension(size, size);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Taking off the full stroke width keeps the whole stroke inside the view: 48px wide at
        // density 2 gives a radius of 24 - 4 = 20; too small a view draws nothing.
        float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        if (radius > 0) {
            canvas.drawArc(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius,
                    getHeight() / 2f + radius, 0, 270, false, paint);
        }
    }
}
