/*
 * Stand-in for the app framework's AppUtil: the top Activity and whether the app is in the
 * background, from the lifecycle monitor.
 */
package com.alibaba.doraemon.utils;

import android.app.Activity;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

public final class AppUtil {
    private AppUtil() {
    }

    private static LifecycleMonitor monitor() {
        return (LifecycleMonitor) Doraemon.getArtifact(LifecycleMonitor.LIFECYCLE_ARTIFACT);
    }

    public static Activity getForegroundTopActivityCompat() {
        LifecycleMonitor monitor = monitor();
        return monitor == null ? null : monitor.getForegroundTopActivity();
    }

    public static boolean isAppBackgroundCompat() {
        LifecycleMonitor monitor = monitor();
        return monitor == null || monitor.isBackground();
    }
}
