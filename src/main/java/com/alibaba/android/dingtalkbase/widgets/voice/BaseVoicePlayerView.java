/*
 * Lays out a voice message row in code and draws its loudness as bars in the nested WaveView. The
 * constructor builds the children, arranges them by mDirection, then sends every tap on the row to
 * onTap. onTap calls the subclass's togglePlay at once, or, when an interceptor is set, waits for
 * its callback and posts togglePlay only on a true answer. Subclasses feed showVoice with the
 * volumes and length, and showPlaying with the play state. The speed switch cycles mSpeedFactor
 * and reports each change through onSpeedChanged.
 */
package com.alibaba.android.dingtalkbase.widgets.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.wukong.Callback;

import java.util.List;
import java.util.Locale;

/**
 * A voice message's player row: a play/stop mark, the recording's volume bars and its length
 * ("12\""), mirrored for messages on the left. A tap plays or stops it; an interceptor may first
 * decide whether the tap goes ahead.
 */
public abstract class BaseVoicePlayerView extends LinearLayout {
    public enum Direction {
        LEFT,
        RIGHT
    }

    /** Asked on each tap; answering true lets the tap play or stop the voice. */
    public interface OnClickInterceptor {
        void interceptClickEvent(Callback<Boolean> callback);
    }

    private final TextView mPlayMark;
    private final WaveView mWave;
    private final TextView mDuration;
    private final TextView mSpeed;
    private OnClickInterceptor mInterceptor;
    /**
     * RIGHT by default, so the constructor lays out speed, length, bars and play mark from left to
     * right.
     */
    private Direction mDirection = Direction.RIGHT;
    /**
     * Set by showVoice and protected so subclasses can read it, as EncryptVoicePlayerView does.
     */
    protected long mDurationMillis;
    /**
     * cycleSpeed only ever sets 1, 1.5 or 2. speedLabel shows 1.5x for any value other than 1 or
     * 2.
     */
    protected float mSpeedFactor = 1f;

    public BaseVoicePlayerView(Context context) {
        this(context, null);
    }

    public BaseVoicePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);
        mPlayMark = new TextView(context);
        mPlayMark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mWave = new WaveView(context);
        mDuration = new TextView(context);
        mDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSpeed = new TextView(context);
        mSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mSpeed.setVisibility(GONE);
        // The speed label is a clickable child, so it takes its own taps and the row's play tap
        // does not fire for them.
        mSpeed.setOnClickListener(v -> cycleSpeed());
        layoutChildren();
        // Starts in the stopped look: play mark and grey bars.
        showPlaying(false);
        // Calls the LinearLayout method directly, skipping any override. A later
        // setOnClickListener on this row would replace the tap routing to onTap.
        super.setOnClickListener(v -> onTap());
    }

    private int dp(float v) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics()));
    }

    private void layoutChildren() {
        // Clears and re-adds the four children, so setDirection can run it again without doubling
        // them.
        removeAllViews();
        // The bars get a fixed 64 by 20 dp box with 6 dp on each side, and the other children wrap
        // their content.
        LayoutParams wave = new LayoutParams(dp(64), dp(20));
        wave.leftMargin = dp(6);
        wave.rightMargin = dp(6);
        View[] order = mDirection == Direction.LEFT
                ? new View[]{mPlayMark, mWave, mDuration, mSpeed}
                : new View[]{mSpeed, mDuration, mWave, mPlayMark};
        for (View child : order) {
            addView(child, child == mWave ? wave : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setDirection(Direction direction) {
        // Null or the current direction changes nothing and skips the re-layout.
        if (direction != null && direction != mDirection) {
            mDirection = direction;
            layoutChildren();
        }
    }

    public void setOnClickInterceptor(OnClickInterceptor interceptor) {
        mInterceptor = interceptor;
    }

    /** Shows the speed switch (1x, 1.5x, 2x) beside the length. */
    public void setPlayFastUiEnable(boolean enable) {
        mSpeed.setVisibility(enable ? VISIBLE : GONE);
        // Sets the label even when hiding it, so the label is current once shown.
        mSpeed.setText(speedLabel());
    }

    private String speedLabel() {
        return (mSpeedFactor == 1f ? "1" : mSpeedFactor == 2f ? "2" : "1.5") + "x";
    }

    private void cycleSpeed() {
        // Goes from 1 to 1.5 to 2 and back to 1. Any other value, such as 1.25 set by a subclass,
        // goes back to 1.
        mSpeedFactor = mSpeedFactor == 1f ? 1.5f : mSpeedFactor == 1.5f ? 2f : 1f;
        mSpeed.setText(speedLabel());
        onSpeedChanged(mSpeedFactor);
    }

    /** The length as shown: whole seconds, rounded up, e.g. 12". */
    public String getDurationString() {
        // Adding 999 before dividing rounds up: 12001 ms gives 13, 12000 gives 12, and 0 gives 0.
        long seconds = (mDurationMillis + 999) / 1000;
        // Locale.US keeps ASCII digits whatever the device locale.
        return String.format(Locale.US, "%d\"", seconds);
    }

    protected void showVoice(List<Integer> volumes, long durationMillis) {
        mDurationMillis = durationMillis;
        // Stores the list itself. WaveView reads it at draw time, so later changes to that list
        // show on the next redraw.
        mWave.volumes = volumes;
        mWave.invalidate();
        mDuration.setText(getDurationString());
    }

    protected void showPlaying(boolean playing) {
        // Shows a stop mark while playing and a play mark otherwise; the bars switch colour to
        // match.
        mPlayMark.setText(playing ? "\u25A0" : "\u25B6");
        mWave.playing = playing;
        mWave.invalidate();
    }

    private void onTap() {
        if (mInterceptor == null) {
            // With no interceptor, the tap plays or stops at once.
            togglePlay();
            return;
        }
        mInterceptor.interceptClickEvent(new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean proceed) {
                // Only an explicit TRUE goes ahead. False, null or an exception leaves the voice
                // as it is.
                if (Boolean.TRUE.equals(proceed)) {
                    // Posted to the view's queue, so togglePlay runs on the UI thread even if the
                    // callback comes on another thread.
                    post(BaseVoicePlayerView.this::togglePlay);
                }
            }

            // Errors are dropped, and the tap then does nothing.
            @Override
            public void onException(String code, String reason) {
            }
        });
    }

    /** Starts playing, or stops when playing. */
    protected abstract void togglePlay();

    /**
     * Called after each cycleSpeed with the new factor; empty here.
     */
    protected void onSpeedChanged(float speed) {
    }

    /** Volume bars: each volume (0-100) one bar, in blue while playing. */
    private static final class WaveView extends View {
        List<Integer> volumes;
        boolean playing;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WaveView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Without volumes, 12 placeholder bars are drawn. Otherwise there is one bar per
            // volume, at most 24, so volumes past the 24th are not drawn.
            int bars = volumes == null || volumes.isEmpty() ? 12 : Math.min(volumes.size(), 24);
            // Each bar gets an equal slice of the width. 64 dp at density 3 is 192 px, so 12 bars
            // give 16 px slices and 8 px wide lines.
            float step = getWidth() / (float) bars;
            paint.setColor(playing ? 0xFF3296FA : 0xFF8A8B8C);
            paint.setStrokeWidth(Math.max(1f, step / 2));
            float mid = getHeight() / 2f;
            for (int i = 0; i < bars; i++) {
                // Clamped to 10 through 100, so quiet bars stay visible and loud ones fit.
                // Placeholder bars use 30.
                int v = volumes == null || volumes.isEmpty() ? 30 : Math.max(10, Math.min(100, volumes.get(i)));
                // Half-height as a share of the view's half-height: at a height of 60 px, mid is
                // 30, and volume 50 draws 15 px above and below the centre.
                float half = mid * v / 100f;
                // Centred in its slice.
                float x = step * i + step / 2;
                canvas.drawLine(x, mid - half, x, mid + half, paint);
            }
        }
    }
}
