package com.alibaba.android.dingtalkim.session.v7.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A LinearLayout that tells its listeners when its size changes (the header panels of the
 * conversation list, whose heights place the list below them).
 */
public class SLinearLayout extends LinearLayout {
    private final List<OnSizeChangeListener> sizeChangeListeners = new CopyOnWriteArrayList<>();

    public SLinearLayout(Context context) {
        super(context);
    }

    public SLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSizeChangeListener(OnSizeChangeListener listener) {
        sizeChangeListeners.add(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (OnSizeChangeListener listener : sizeChangeListeners) {
            listener.onSizeChangeListener(w, h, oldw, oldh);
        }
    }
}
