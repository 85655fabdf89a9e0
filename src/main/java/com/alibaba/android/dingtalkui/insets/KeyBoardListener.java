package com.alibaba.android.dingtalkui.insets;

/**
 * Hears the soft keyboard's animation: its start (how far the keyboard moves), each step (the
 * animated value and the offset the content moves by) and its end.
 */
public interface KeyBoardListener {
    void onAnimStart(int moveDistance);

    void onAnimDoing(int animValue, int offset);

    void onAnimEnd();
}
