/*
 * Draws and toggles an on/off switch without child views. A tap reaches setChecked through the
 * click wrapper the constructor installs; setChecked stores the state, requests a redraw and calls
 * the change listener, and onDraw reads the state and enabled flag to place the thumb and choose
 * colours. Its wanted size is 48 by 28dp.
 */
package com.alibaba.android.dingtalkui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb: blue and to the right when on,
 * grey and to the left when off. A tap flips it and tells the listener.
 */
public class DtSwitchView extends View {
    private static final int ON_COLOR = 0xFF3296FA;
    private static final int OFF_COLOR = 0xFFD5D8DE;
    /**
     * Alpha for both track and thumb while disabled, about 40% opaque (102 of 255).
     */
    private static final int DISABLED_ALPHA = 0x66;

    public interface OnCheckedChangeListener {
        void onCheckChanged(View view, boolean isChecked);
    }

    private boolean mChecked;
    private OnCheckedChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();

    public DtSwitchView(Context context) {
        this(context, null);
    }

    public DtSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Installs the flipping wrapper with no outside listener; without this call a tap would
        // not change the state.
        setOnClickListener(null);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // A tap always flips the switch; an outside listener hears the tap after that.
        super.setOnClickListener(v -> {
            // The state flips before the outside listener runs, so that listener reading isChecked
            // already sees the new value.
            setChecked(!mChecked);
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Returns the same field as isChecked, as does g below.
     */
    public boolean isSwitchOn() {
        return mChecked;
    }

    public boolean g() {
        return mChecked;
    }

    /** Sets the state; the listener hears only a real change. */
    public void setChecked(boolean checked) {
        // Setting the current state does nothing: no redraw and no listener call, so the listener
        // hears each value at most once per change.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckChanged(this, checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // resolveSize lets the parent's spec win: at density 2 the switch wants 96 by 56px, an
        // AT_MOST limit of 80 wide gives 80, and an EXACTLY spec is taken as given.
        setMeasuredDimension(resolveSize(Math.round(48 * d), widthMeasureSpec), resolveSize(Math.round(28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding can leave no room; drawing is skipped instead of drawing a track of zero or
        // negative size.
        if (w <= 0 || h <= 0) {
            return;
        }
        int alpha = isEnabled() ? 0xFF : DISABLED_ALPHA;
        mTrack.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        mPaint.setColor(mChecked ? ON_COLOR : OFF_COLOR);
        // setColor also resets alpha to the colour's own, so the alpha must be applied after each
        // setColor, here and again for the thumb.
        mPaint.setAlpha(alpha);
        // A corner radius of half the height makes both ends full semicircles.
        canvas.drawRoundRect(mTrack, h / 2, h / 2, mPaint);
        // The thumb leaves a margin of h/12 inside the track: for h = 56, r = 28 - 4.67 = 23.33.
        float r = h / 2 - h / 12;
        // The centre sits half a height in from one end, so the thumb is concentric with that
        // rounded end.
        float cx = mChecked ? mTrack.right - h / 2 : mTrack.left + h / 2;
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setAlpha(alpha);
        canvas.drawCircle(cx, mTrack.centerY(), r, mPaint);
    }
}
