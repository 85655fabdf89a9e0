package com.alibaba.android.dingtalkbase.foldable;

import android.app.Activity;

/**
 * The fold of the device: whether it folds, and whether an Activity shows on the unfolded (wide)
 * screen.
 */
public final class FoldableUtils {
    private static final int UNFOLDED_MIN_WIDTH_DP = 600;

    private FoldableUtils() {
    }

    public static boolean isFoldableDevice() {
        return FoldableHelper.isFoldableSupported();
    }

    public static boolean isFoldableScreen(Activity activity) {
        return activity != null && isFoldableDevice()
                && activity.getResources().getConfiguration().smallestScreenWidthDp >= UNFOLDED_MIN_WIDTH_DP;
    }
}
