package com.alibaba.android.dingtalkim.session.v7.view;

/**
 * Told the new and old size of a view.
 */
public interface OnSizeChangeListener {
    void onSizeChangeListener(int w, int h, int oldw, int oldh);
}
