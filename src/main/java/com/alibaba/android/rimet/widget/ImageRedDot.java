package com.alibaba.android.rimet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The red dot that marks something new on a tab: a red circle filling the view, or the image
 * set on it.
 */
public class ImageRedDot extends AppCompatImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageRedDot(Context context) {
        this(context, null);
    }

    public ImageRedDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFF5A4E);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() != null) {
            super.onDraw(canvas);
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }
}
