/*
 * Shimmers by animating the alpha of the whole layout rather than drawing a highlight. setShimmer
 * first stops whatever runs, then keeps the new Shimmer and starts it when autoStart is set. c
 * builds one endlessly repeating animator from the kept values, and d cancels it and restores
 * alpha. The animator field is non-null exactly while the shimmer runs, which is how c avoids a
 * second animator.
 */
package com.alibaba.android.dingtalkbase.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A layout whose content shimmers (its alpha swings) while something loads. */
public class ShimmerFrameLayout extends FrameLayout {
    private Shimmer shimmer;
    private ValueAnimator animator;

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets how to shimmer; null stops and restores full alpha. */
    public void setShimmer(Shimmer shimmer) {
        d();
        this.shimmer = shimmer;
        if (shimmer != null && shimmer.autoStart) {
            c();
        }
    }

    /** Starts shimmering. */
    public void c() {
        // Doing nothing here keeps repeated calls from stacking animators that would fight over
        // the alpha.
        if (shimmer == null || animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(shimmer.baseAlpha, shimmer.highlightAlpha);
        animator.setDuration(shimmer.duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE swings base to highlight and back: with the defaults alpha goes 1 to 0 in 1000
        // ms, then 0 to 1 in the next 1000 ms.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> setAlpha((Float) a.getAnimatedValue()));
        animator.start();
    }

    /** Stops shimmering. */
    public void d() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Alpha is reset even when nothing was running, so setShimmer(null) always leaves the
        // content fully visible.
        setAlpha(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        d();
        super.onDetachedFromWindow();
    }
}
