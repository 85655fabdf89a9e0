package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A message picture: shows a loading placeholder until its picture is set, and draws a foreground
 * (a frame) over it.
 */
public class MakeupImageView extends AppCompatImageView {

    private Drawable foreground;

    public MakeupImageView(Context context) {
        super(context);
    }

    public MakeupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The placeholder shown while the picture loads. */
    public void setLoadingDrawable(int resId) {
        if (getDrawable() == null) {
            setImageResource(resId);
        }
    }

    public void setForgroundDrawable(Drawable drawable) {
        this.foreground = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (foreground != null) {
            foreground.setBounds(0, 0, getWidth(), getHeight());
            foreground.draw(canvas);
        }
    }
}
