/*
 * Builds two kinds of view animation: translation slides along an axis chosen by Orientation, and
 * height changes that rewrite a view's layout height on every frame. The slide factories return an
 * AnimatorSet that has not been started, so the caller must start it. A duration of zero or less
 * falls back to an integer resource. The height helpers start their animation at once, with a
 * fixed 300 ms duration and an accelerate-decelerate interpolator.
 */
package com.alibaba.alimei.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import unnamed.R;

public class AnimatorUtils {

    public enum Orientation {

        TOP_TO_BOTTOM(0),
        BOTTOM_TO_TOP(1),
        LEFT_TO_RIGHT(2),
        RIGHT_TO_LEFT(3);

        private int mValue;
        Orientation(int value) {
            this.mValue = value;
        }

        /**
         * Values 2 and 3 are horizontal and values 0 and 1 are vertical, so the constructor
         * numbers decide which axis each constant uses.
         */
        public boolean isHorizontal() {
            return mValue > 1;
        }

        public boolean isVertical() {
            return mValue <= 1;
        }
    }

    /**
     * Slides from the current translation to one measured size away, which assumes the view has
     * been measured. For example, with a measured height of 200, TOP_TO_BOTTOM ends at
     * translationY +200 and BOTTOM_TO_TOP ends at -200. A null view gives an empty set, so callers
     * can still start it.
     */
    public static AnimatorSet createSlideOutAnimator(View self, Orientation orientation, int duration) {
        if (self == null) {
            return new AnimatorSet();
        }

        String type = orientation.isVertical() ? "translationY" : "translationX";
        float from = orientation.isVertical() ? self.getTranslationY() : self.getTranslationX();
        float to = orientation.isVertical() ? self.getMeasuredHeight() : self.getMeasuredWidth();
        if (orientation == Orientation.BOTTOM_TO_TOP || orientation == Orientation.RIGHT_TO_LEFT) {
            to = -to;
        }

        // Any duration of zero or less, including the -1 passed by the short slide methods, is
        // replaced by the default animation interval resource.
        if (duration <= 0) {
            duration = self.getContext().getResources().getInteger(R.integer.cmail_default_animation_interval);
        }

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(self, type, from, to);
        set.setDuration(duration);
        set.play(animator);
        return set;
    }

    /**
     * Returns the view from its current translation to 0. The orientation only picks the axis, so
     * the direction sign does not matter here.
     */
    public static AnimatorSet createSlideBackAnimator(View self, Orientation orientation, int duration) {
        if (self == null) {
            return new AnimatorSet();
        }

        String type = orientation.isVertical() ? "translationY" : "translationX";
        float from = orientation.isVertical() ? self.getTranslationY() : self.getTranslationX();
        float to = 0f;

        if (duration <= 0) {
            duration = self.getContext().getResources().getInteger(R.integer.cmail_default_animation_interval);
        }

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(self, type, from, to);
        set.setDuration(duration);
        set.play(animator);
        return set;
    }

    /**
     * Starts one full size away and ignores the current translation. For example, with a measured
     * width of 300, LEFT_TO_RIGHT starts at translationX -300 and RIGHT_TO_LEFT starts at +300.
     */
    public static AnimatorSet createSlideInAnimator(View self, Orientation orientation, int duration) {
        if (self == null) {
            return new AnimatorSet();
        }

        String type = orientation.isVertical() ? "translationY" : "translationX";

        float from = orientation.isVertical() ? self.getMeasuredHeight() : self.getMeasuredWidth();
        // A negative start places the view above or to the left, so the slide moves down or right
        // toward 0.
        if (orientation == Orientation.TOP_TO_BOTTOM || orientation == Orientation.LEFT_TO_RIGHT) {
            from = -from;
        }
        float to = 0f;

        if (duration <= 0) {
            duration = self.getContext().getResources().getInteger(R.integer.cmail_default_animation_interval);
        }

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(self, type, from, to);
        set.setDuration(duration);
        set.play(animator);
        return set;
    }

    /**
     * 修改View的高度
     * @param view 指定View
     * @param newHeight 目标高度
     */
    public static void animateHeight(final View view, int initHeight, int newHeight, Animator.AnimatorListener listener) {
        // The 300 ms duration is fixed and ignores the interval resource that the slide animators
        // use; the interpolator set on the AnimatorSet below applies to this animator.
        ValueAnimator va = ValueAnimator
                .ofInt(initHeight, newHeight).setDuration(300);

        va.addUpdateListener(valueAnimator -> {
            applyAnimatedHeight(view, valueAnimator);
        });

        if (listener != null) {
            va.addListener(listener);
        }

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.play(va);
        set.start();
    }

    /**
     * The cast to Integer holds because animateHeight builds the animator with ofInt. When the
     * view has no layout params, only requestLayout runs and the height stays as it was.
     */
    public static void applyAnimatedHeight(View view, ValueAnimator valueAnimator) {
        Integer value = (Integer) valueAnimator.getAnimatedValue();
        if (view.getLayoutParams() != null) {
            view.getLayoutParams().height = value;
        }
        view.requestLayout();
    }

    /**
     * 展开和收起指定View
     * @param view 指定View
     * @param isExpand 是否为展开
     * @param listener 监听器
     */
    public static void toggleHeight(View view, boolean isExpand, Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }

        // 测量View的大小
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);

        int height = view.getMeasuredHeight();

        animateHeight(view, isExpand ? 0 : height, isExpand ? height : 0, listener);
    }

    /**
     * 修改View的高度
     * @param view 指定View
     * @param newHeight 目标高度
     */
    public static void animateHeightWithoutListener(final View view, int initHeight, int newHeight) {
        animateHeight(view, initHeight, newHeight, null);
    }

    /**
     * The class holds only static helpers, so it cannot be instantiated.
     */
    private AnimatorUtils() {
    }

    /**
     * slideOut动画
     *
     * @param self        View自身
     * @param orientation 移动方向
     * @return 动画
     */
    public static AnimatorSet slideOut(View self, Orientation orientation) {
        return createSlideOutAnimator(self, orientation, -1);
    }

    /**
     * slideBack动画
     *
     * @param self        View自身
     * @param orientation 移动方向
     * @return 动画
     */
    public static AnimatorSet slideBack(View self, Orientation orientation) {
        return createSlideBackAnimator(self, orientation, -1);
    }

    /**
     * slideIn动画
     *
     * @param self        View自身
     * @param orientation 移动方向
     * @return 动画
     */
    public static AnimatorSet slideIn(View self, Orientation orientation) {
        return createSlideInAnimator(self, orientation, -1);
    }


    /**
     * 展开和收起指定View
     * @param view 指定View
     * @param isExpand 是否为展开
     */
    public static void toggleHeight(View view, boolean isExpand) {
        toggleHeight(view, isExpand, null);
    }

    /**
     * Does the same as the two-argument toggleHeight: there is no listener and the height comes
     * from the measured content.
     */
    public static void toggleHeightWithoutListener(View view, boolean isExpand) {
        toggleHeight(view, isExpand, null);
    }
}
