/*
 * Shows a four-ball drawable as the background of an image view and spins it with a linear
 * rotation that repeats without end while the view is attached and visible. startAnimation creates
 * the single animator lazily and stopAnimation discards it, so attaching, detaching and visibility
 * changes all start or stop that same animator.
 */
package com.alibaba.android.dingtalkui.widget.loading;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import unnamed.DrawableResources;

public class DtLoadingViewWithFourBalls extends AppCompatImageView {

    public ObjectAnimator animator;

    public DtLoadingViewWithFourBalls(Context context) {
        this(context, null);
    }

    public DtLoadingViewWithFourBalls(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtLoadingViewWithFourBalls(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        setBackgroundResource(DrawableResources.dtpulltorefreshlayout_four_ball_large);
    }

    public final void stopAnimation() {
        // Cancels the animator and clears it so the next start builds a fresh one from 0 degrees.
        // With no animator, nothing happens.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public final void startAnimation() {
        // One full turn takes 1000 ms. An existing animator that is already started is left alone,
        // so repeated calls do not restart the spin.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(1000);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.start();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }
}
