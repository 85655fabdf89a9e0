/*
 * Keeps progress as one fraction clamped to 0..1 and redraws the ring from it. Each setProgress
 * overload ends in the long version, which works out the fraction and calls invalidate. onDraw
 * then paints a faint full track and, over it, a brighter arc of 360 × fraction degrees that
 * starts at the top.
 */
package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise as a download or upload goes on.
 */
public class HollowRoundProgressBar extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float fraction;

    public HollowRoundProgressBar(Context context) {
        this(context, null);
    }

    public HollowRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3dp in pixels. Track and bar share this stroke width so the arc lies exactly over the
        // track.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(0x66FFFFFF);
        bar.setStyle(Paint.Style.STROKE);
        bar.setStrokeWidth(stroke);
        bar.setColor(0xFFFFFFFF);
    }

    /** current of total done. */
    public void setProgress(long current, long total) {
        // A total of zero or less gives 0 rather than dividing by it. Otherwise the ratio is
        // clamped: 30 of 120 gives 0.25, and 150 of 120 gives 1.
        fraction = total <= 0 ? 0f : Math.max(0f, Math.min(1f, (float) current / total));
        invalidate();
    }

    public void setProgress(int current, int total) {
        setProgress((long) current, (long) total);
    }

    /**
     * The order is max first, then progress; the two are swapped when passed on to
     * setProgress(current, total).
     */
    public void updateProgress(int max, int progress) {
        setProgress(progress, max);
    }

    public float getFraction() {
        return fraction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke, because the stroke is centred on the oval's edge and would
        // otherwise be cut off at the view bounds.
        float inset = track.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, track);
        // -90 degrees is twelve o'clock, so a fraction of 0.25 draws a quarter ring ending at
        // three o'clock.
        canvas.drawArc(bounds, -90, 360 * fraction, false, bar);
    }
}
