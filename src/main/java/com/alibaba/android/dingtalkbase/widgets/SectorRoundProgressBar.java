/*
 * Stores progress as an integer percent and draws it as a slice of translucent white over whatever
 * lies beneath the view. Both constructors set that colour, since the one-argument constructor
 * does not delegate.
 */
package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A round progress shown as a growing sector (a pie slice) over the picture it covers. */
public class SectorRoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public SectorRoundProgressBar(Context context) {
        super(context);
        paint.setColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF));
    }

    public SectorRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF));
    }

    /** Percent done, 0..100. */
    public void setProgress(int progress) {
        // Out-of-range values are clamped, so -5 draws nothing and 130 draws a full disc.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval fills the view inside its padding.
        oval.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Starts at twelve o'clock, and 25 percent sweeps 90 degrees. The true flag closes the arc
        // to the centre, so the result is a filled slice rather than an arc.
        canvas.drawArc(oval, -90f, 360f * progress / 100f, true, paint);
    }
}
