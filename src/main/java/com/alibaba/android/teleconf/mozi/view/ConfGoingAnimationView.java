/*
 * setRunning starts or stops a tick that reposts itself every 100 ms, advancing the frame and
 * redrawing. onDraw derives the three bar heights from the frame count, and detaching from the
 * window stops the ticks.
 */
package com.alibaba.android.teleconf.mozi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "in progress" mark of a running meeting: three bars that rise and fall while it runs.
 */
public class ConfGoingAnimationView extends View {
    private static final long FRAME_MS = 100L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private int frame;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            frame++;
            invalidate();
            // The tick reposts only while running; setRunning(false) also removes a tick that is
            // already pending.
            if (running) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public ConfGoingAnimationView(Context context) {
        this(context, null);
    }

    public ConfGoingAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF0089FF);
    }

    public void setRunning(boolean run) {
        // The early return for the same value keeps a second chain of ticks from starting.
        if (running == run) {
            return;
        }
        running = run;
        removeCallbacks(tick);
        if (run) {
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setRunning(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float barWidth = w / 5f;
        for (int i = 0; i < 3; i++) {
            // level cycles through 0, 0.2, ... 1 every six frames, and each bar is two frames
            // ahead of the one before. At frame 0 the bars stand at 30%, 58% and 86% of the
            // height. The bars start at 0, 2/5 and 4/5 of the width, with gaps of a fifth between
            // them.
            float level = ((frame + i * 2) % 6) / 5f;
            float barHeight = h * (0.3f + 0.7f * level);
            float left = barWidth * (i * 2);
            canvas.drawRect(left, h - barHeight, left + barWidth, h, paint);
        }
    }
}
