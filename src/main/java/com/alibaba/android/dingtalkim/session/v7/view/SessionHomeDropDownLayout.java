package com.alibaba.android.dingtalkim.session.v7.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer that the conversation list's pull-down reveals. It is scrolled by a negative y while
 * pulled down: collapse brings it back to 0, expand pulls it open to its full height. Its listener
 * hears each change as (scroll x, height shown before, height shown now).
 */
public class SessionHomeDropDownLayout extends FrameLayout {

    public interface ICustomScrollListener {
        void onScrollChanged(int l, int t, int oldT);
    }

    private static final int DEFAULT_DURATION = 250;

    private ICustomScrollListener customScrollListener;
    private ValueAnimator animator;
    private boolean animating;

    public SessionHomeDropDownLayout(Context context) {
        super(context);
    }

    public SessionHomeDropDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The time to scroll from one shown height to another: the base time for a full height, less
     * for a shorter way. Example: from 30 to 60 of 120 with base 130 takes 130 * 30 / 120 = 32 ms.
     */
    public static int computeDuration(int from, int to, int height, int base) {
        if (height <= 0) {
            return base;
        }
        return (int) Math.min(base, (long) Math.abs(to - from) * base / height);
    }

    public void setCustomScrollListener(ICustomScrollListener listener) {
        customScrollListener = listener;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Closes the layer. */
    public void collapse() {
        animateScrollTo(0, computeDuration(-getScrollY(), 0, getHeight(), DEFAULT_DURATION), true, null);
    }

    /** Pulls the layer fully open. */
    public void expand() {
        animateScrollTo(-getHeight(), computeDuration(-getScrollY(), getHeight(), getHeight(), DEFAULT_DURATION), true, null);
    }

    public void smoothScrollTo(int y, int duration, IAnimationListener listener) {
        animateScrollTo(y, duration, true, listener);
    }

    /**
     * Scrolls to y over the duration. With replace set, a running scroll is stopped first;
     * otherwise the new one waits until the running one ends.
     */
    public void animateScrollTo(final int y, final int duration, boolean replace, final IAnimationListener listener) {
        if (animator != null && animator.isRunning()) {
            if (!replace) {
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        post(() -> animateScrollTo(y, duration, true, listener));
                    }
                });
                return;
            }
            animator.cancel();
        }
        final ValueAnimator scroll = ValueAnimator.ofInt(getScrollY(), y);
        scroll.setDuration(Math.max(0, duration));
        scroll.addUpdateListener(animation -> scrollTo(0, (Integer) animation.getAnimatedValue()));
        scroll.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == scroll) {
                    animating = false;
                    animator = null;
                }
                if (listener != null) {
                    if (cancelled) {
                        listener.onAnimationCancel();
                    } else {
                        listener.onAnimationFinish();
                    }
                }
            }
        });
        animator = scroll;
        animating = true;
        scroll.start();
    }

    /** Stops a running scroll where it is. */
    public void stopScrollAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void stopScroll() {
        stopScrollAnimation();
    }

    /** Forgets a scroll that was cut short, so the next pull starts afresh. */
    public void resetScrollState() {
        animating = false;
        animator = null;
    }

    /** Closes the layer at once. */
    public void reset() {
        scrollTo(0, 0);
    }

    public void scrollToStart() {
        scrollTo(0, 0);
    }

    public void scrollToEnd() {
        scrollTo(0, -getHeight());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (customScrollListener != null) {
            customScrollListener.onScrollChanged(l, -oldt, -t);
        }
    }
}
