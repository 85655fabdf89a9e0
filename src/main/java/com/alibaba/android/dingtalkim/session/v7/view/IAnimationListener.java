package com.alibaba.android.dingtalkim.session.v7.view;

/**
 * Told when a scroll animation of the drop-down layout ends or is cancelled.
 */
public interface IAnimationListener {
    void onAnimationFinish();

    default void onAnimationCancel() {
    }
}
