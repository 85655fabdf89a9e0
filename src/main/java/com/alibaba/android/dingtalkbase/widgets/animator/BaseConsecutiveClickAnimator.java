package com.alibaba.android.dingtalkbase.widgets.animator;

import android.view.View;

/**
 * Plays an animation over a view each time it is tapped, so quick taps in a row stack up; a
 * subclass draws what one tap shows.
 */
public abstract class BaseConsecutiveClickAnimator {
    protected View anchor;
    protected int offsetY;
    private int clickCount;

    /** Sets the view the animation plays over, offsetY px above it. */
    public void j(View anchor, int offsetY) {
        this.anchor = anchor;
        this.offsetY = offsetY;
    }

    /** A tap: plays one more step. */
    public void onClick() {
        clickCount++;
        if (anchor != null) {
            play(anchor, clickCount);
        }
    }

    public int getClickCount() {
        return clickCount;
    }

    protected abstract void play(View anchor, int clickCount);
}
