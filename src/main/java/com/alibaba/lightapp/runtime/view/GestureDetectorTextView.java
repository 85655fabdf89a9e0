package com.alibaba.lightapp.runtime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose touches, once {@link #enableGestureDetector()} ran, go through a gesture
 * detector: a confirmed single tap is one click, so a double tap is not taken as two.
 */
public class GestureDetectorTextView extends AppCompatTextView {
    private GestureDetector mDetector;

    public GestureDetectorTextView(Context context) {
        super(context);
    }

    public GestureDetectorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableGestureDetector() {
        if (mDetector != null) {
            return;
        }
        mDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDetector != null) {
            return mDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
