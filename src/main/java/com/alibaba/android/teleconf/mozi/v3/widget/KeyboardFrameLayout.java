/*
 * Takes the largest height seen so far as the full height, and compares each shrink from it with a
 * quarter of the display height. The keyboardShown flag makes each open and each close report only
 * once. Every touch goes to the dispatch listener first; its result is ignored, and normal
 * dispatch always follows.
 */
package com.alibaba.android.teleconf.mozi.v3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A page root that tells when the soft keyboard opens or closes (the root's height shrinks by more
 * than a quarter of the screen, or grows back), and hands each touch to a listener first.
 */
public class KeyboardFrameLayout extends FrameLayout {
    public interface OnKeyboardListener {
        void onKeyboardShow(int keyboardRiseH);

        void onKeyboardHide();
    }

    private OnKeyboardListener keyboardListener;
    private View.OnTouchListener dispatchTouchListener;
    private int fullHeight;
    private boolean keyboardShown;

    public KeyboardFrameLayout(Context context) {
        super(context);
    }

    public KeyboardFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardListener(OnKeyboardListener listener) {
        this.keyboardListener = listener;
    }

    public void setOnDispatchTouchEventListener(View.OnTouchListener listener) {
        this.dispatchTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchTouchListener != null) {
            // The listener's return value is ignored, so it can watch touches but cannot consume
            // them.
            dispatchTouchListener.onTouch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // fullHeight never shrinks. If the first layout already had the keyboard open, the rise is
        // measured against that smaller height.
        fullHeight = Math.max(fullHeight, h);
        int rise = fullHeight - h;
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        // Example: a 2000-pixel display gives a threshold of 500. With a full height of 1900 and a
        // new height of 1100, the rise is 800, so onKeyboardShow(800) fires. Growing back to 1900
        // gives a rise of 0, so onKeyboardHide fires.
        if (rise > threshold && !keyboardShown) {
            keyboardShown = true;
            if (keyboardListener != null) {
                keyboardListener.onKeyboardShow(rise);
            }
        } else if (rise <= threshold && keyboardShown) {
            keyboardShown = false;
            if (keyboardListener != null) {
                keyboardListener.onKeyboardHide();
            }
        }
    }
}
