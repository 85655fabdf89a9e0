/*
 * Draws a diagonal line over the icon text in its current colour while slashed is set. The
 * disabled style only lowers the alpha to 0.4; both flags can be read back.
 */
package com.alibaba.android.teleconf.mozi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;

/** An icon that can be struck through (device off) and greyed out (not usable now). */
public class SlashIconFontView extends IconFontTextView {
    private final Paint slashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean slashed;
    private boolean disabledStyle;

    public SlashIconFontView(Context context) {
        super(context);
    }

    public SlashIconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlashed(boolean slashed) {
        this.slashed = slashed;
        // invalidate makes onDraw run again, so the line appears or disappears at once.
        invalidate();
    }

    public boolean isSlashed() {
        return slashed;
    }

    public void setDisabledStyle(boolean disabled) {
        this.disabledStyle = disabled;
        // Alpha fades the whole view, slash included; the view's enabled state is not touched.
        setAlpha(disabled ? 0.4f : 1f);
    }

    public boolean isDisabledStyle() {
        return disabledStyle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (slashed) {
            // The colour is read on every draw, so the slash follows later text colour changes. It
            // is 2dp wide and runs from the top-left quarter point to the bottom-right one.
            slashPaint.setColor(getCurrentTextColor());
            slashPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
            canvas.drawLine(getWidth() * 0.25f, getHeight() * 0.25f, getWidth() * 0.75f, getHeight() * 0.75f, slashPaint);
        }
    }
}
