/*
 * Binds a comment row like the ordinary holder, then blinks a highlight background on the
 * container. startBackgroundAnimation runs after every bind but returns early once the container
 * has any background. The animation always leaves the highlight set, so a row shows the blink at
 * most once while that background stays.
 */
package com.alibaba.odyssey.comment.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import unnamed.CommentViewItem;
import unnamed.DrawableIds;
import unnamed.ViewIds;

public class StickyCommentItemViewHolder extends NormalCommentItemViewHolder {

    public final View container;

    public StickyCommentItemViewHolder(@NonNull View itemView) {
        super(itemView);
        container = itemView.findViewById(ViewIds.ll_comment_item_container);
    }

    @Override
    public void bindData(@NonNull CommentViewItem viewItem, IDelegate delegate) {
        super.bindData(viewItem, delegate);
        startBackgroundAnimation();
    }

    /**
     * Blinks the sticky background a few times and leaves it set afterwards.
     */
    public final void startBackgroundAnimation() {
        if (container.getBackground() != null) {
            return;
        }

        final Drawable backgroundDrawable = itemView.getResources().getDrawable(DrawableIds.bg_comment_item_sticky);

        // Runs from 0 to 1 over 500 ms and repeats 2 more times, giving three passes and 1500 ms
        // in all. In each pass the background is cleared for roughly the first half and shows the
        // highlight for the second half, giving three blinks.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(500);
        animator.setRepeatCount(2);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateBackground(backgroundDrawable, animation);
            }
        });
        // End and cancel both set the highlight, so the container keeps it even if the animation
        // is stopped midway.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                container.setBackground(backgroundDrawable);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                container.setBackground(backgroundDrawable);
            }
        });
        animator.start();
    }

    private void updateBackground(Drawable drawable, ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        if (value < .5f) {
            container.setBackground(null);
        } else {
            container.setBackground(drawable);
        }
    }
}
