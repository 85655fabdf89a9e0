/*
 * Draws a stroked chevron on top of the image the base view shows. The path is always built
 * pointing right and the canvas is rotated 90 degrees per direction step, so one shape serves all
 * four directions. setArrowDirection and setEnabled both request a redraw so the next onDraw picks
 * up the new angle or colour.
 */
package com.alibaba.android.dingtalkui.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;

/**
 * A chevron that points right (1), down (2), left (3) or up (4); it is drawn lighter when disabled.
 */
public class DtArrowView extends AbstractImageView {
    public static final int DIRECTION_RIGHT = 1;
    public static final int DIRECTION_DOWN = 2;
    public static final int DIRECTION_LEFT = 3;
    public static final int DIRECTION_UP = 4;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mDirection = DIRECTION_RIGHT;

    public DtArrowView(Context context) {
        this(context, null);
    }

    public DtArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public int getArrowDirection() {
        return mDirection;
    }

    public void setArrowDirection(int direction) {
        // Values outside 1 to 4 are ignored silently and the previous direction stays.
        if (direction < DIRECTION_RIGHT || direction > DIRECTION_UP) {
            return;
        }
        mDirection = direction;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The stroke colour depends on isEnabled, so a redraw is requested after the flag changes.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The arrow's half-height is a quarter of the shorter side: in a 48 by 40 view size = 10,
        // the stroke is 3.33 and the points are (19,10), (29,20), (19,30).
        float size = Math.min(w, h) / 4f;
        if (size <= 0) {
            return;
        }
        // Stroke width is at least 1px, so very small views still show a line.
        mPaint.setStrokeWidth(Math.max(1f, size / 3f));
        // Same grey in both states; only the alpha drops when disabled.
        mPaint.setColor(isEnabled() ? 0xFF858687 : 0x40858687);
        canvas.save();
        // (direction - 1) * 90 turns right into 0, down into 90, left into 180 and up into 270
        // degrees, clockwise about the view's centre.
        canvas.rotate((mDirection - 1) * 90f, w / 2f, h / 2f);
        mPath.reset();
        mPath.moveTo(w / 2f - size / 2f, h / 2f - size);
        mPath.lineTo(w / 2f + size / 2f, h / 2f);
        mPath.lineTo(w / 2f - size / 2f, h / 2f + size);
        canvas.drawPath(mPath, mPaint);
        canvas.restore();
    }
}
