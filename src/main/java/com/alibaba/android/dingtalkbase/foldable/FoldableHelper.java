/*
 * Asks the package manager of the context that Doraemon supplies whether the hinge-angle sensor
 * feature is reported, and answers false when there is no context.
 */
package com.alibaba.android.dingtalkbase.foldable;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.doraemon.Doraemon;

/**
 * Whether the device folds: it reports a hinge angle sensor.
 */
public final class FoldableHelper {
    private FoldableHelper() {
    }

    public static boolean isFoldableSupported() {
        Context context = Doraemon.getContext();
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }
}
