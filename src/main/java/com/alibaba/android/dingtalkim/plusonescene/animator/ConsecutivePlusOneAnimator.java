package com.alibaba.android.dingtalkim.plusonescene.animator;

import android.content.Context;
import android.view.View;

import com.alibaba.android.dingtalkbase.widgets.animator.BaseConsecutiveClickAnimator;

/** A "+1" tap: the view it plays over pops a little, more quickly on each tap in a row. */
public class ConsecutivePlusOneAnimator extends BaseConsecutiveClickAnimator {
    private static final long BASE_DURATION_MS = 200;

    public ConsecutivePlusOneAnimator(Context context) {
    }

    @Override
    protected void play(View anchor, int clickCount) {
        long duration = Math.max(80, BASE_DURATION_MS - 20L * (clickCount - 1));
        anchor.animate().cancel();
        anchor.setScaleX(1.15f);
        anchor.setScaleY(1.15f);
        anchor.animate().scaleX(1f).scaleY(1f).setDuration(duration).start();
    }
}
