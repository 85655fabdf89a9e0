/*
 * Keeps a bounded deque of WaveFrame values fed by pushFrame and draws one vertical line per
 * frame, centred on the view's middle height. start and pause only gate pushFrame, while release
 * also drops the stored frames. The frame count is capped by how many lines of lineWidth plus
 * lineSpace fit across the current width.
 */
package com.alibaba.android.flash.record.biz.audio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayDeque;
import java.util.Deque;

import unnamed.WaveFrame;

/**
 * Draws the recording volume as a row of bars, one per pushed frame, the newest at the shown side.
 * Frames are taken only while the wave is playing.
 */
public class VoiceWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Deque<WaveFrame> frames = new ArrayDeque<>();
    private int showGravity = Gravity.START;
    private float lineWidth = 2f;
    private float lineSpace = 4f;
    private LineType lineType = LineType.ROUND_CORNER_GRAPH;
    private long duration;
    private boolean playing;

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setShowGravity(int gravity) {
        showGravity = gravity;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
        // lineWidth drives the spacing math while the paint's stroke width sets what is drawn, so
        // both change together.
        paint.setStrokeWidth(width);
    }

    public void setLineSpace(float space) {
        lineSpace = space;
    }

    public void setLineColor(int color) {
        paint.setColor(color);
    }

    public void setLineType(LineType type) {
        lineType = type;
    }

    public void setDuration(long millis) {
        duration = millis;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void release() {
        playing = false;
        frames.clear();
    }

    public void pushFrame(WaveFrame frame) {
        if (!playing || frame == null) {
            return;
        }
        frames.addLast(frame);
        // With width 300, lineWidth 2 and lineSpace 4, 300 / 6 = 50, plus 1 gives 51 frames kept,
        // the oldest dropped first. A width of 0 before layout still keeps one frame.
        int max = Math.max(1, (int) (getWidth() / (lineWidth + lineSpace)) + 1);
        while (frames.size() > max) {
            frames.removeFirst();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = lineWidth + lineSpace;
        float centerY = getHeight() / 2f;
        // START and END are resolved against the layout direction, so a gravity that ends up RIGHT
        // draws from the right edge leftwards; any other gravity draws from the left edge.
        boolean fromEnd = (Gravity.getAbsoluteGravity(showGravity, getLayoutDirection()) & Gravity.RIGHT) == Gravity.RIGHT;
        int index = 0;
        // descendingIterator goes newest first, so index 0, the newest frame, sits at the chosen
        // edge and older frames step away from it.
        for (java.util.Iterator<WaveFrame> it = frames.descendingIterator(); it.hasNext(); index++) {
            // The level is clamped between lineWidth and centerY, then halved. With height 100
            // (centerY 50) and level 80, min(50, 80) = 50 and half = 25, so the line spans y 25 to
            // 75.
            float half = Math.min(centerY, Math.max(lineWidth, it.next().level)) / 2f;
            float x = fromEnd ? getWidth() - lineWidth / 2f - index * step : lineWidth / 2f + index * step;
            canvas.drawLine(x, centerY - half, x, centerY + half, paint);
        }
    }
}
