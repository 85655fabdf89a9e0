/*
 * Draws a "*" glyph in a fixed red over the base image, sized from the view itself: the text size
 * equals the view height and the glyph is centred horizontally with its baseline on the bottom
 * edge. It does no measuring of its own, so the size the layout gives the view alone sets how
 * large the asterisk is.
 */
package com.alibaba.android.dingtalkui.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;

/**
 * The red asterisk beside the label of a form item that must be filled in.
 */
public class DtRedAsteriskView extends AbstractImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DtRedAsteriskView(Context context) {
        this(context, null);
    }

    public DtRedAsteriskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtRedAsteriskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(0xFFFF5219);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setTextSize(getHeight());
        canvas.drawText("*", getWidth() / 2f, getHeight(), mPaint);
    }
}
