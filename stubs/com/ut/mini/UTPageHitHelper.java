/*
 * Stand-in for the user-tracking SDK's UTPageHitHelper: the name of the page the user is on, which
 * is the class name of the Activity on top (from the app framework's lifecycle monitor).
 */
package com.ut.mini;

import android.app.Activity;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

public class UTPageHitHelper {
    private static final UTPageHitHelper INSTANCE = new UTPageHitHelper();

    public static UTPageHitHelper getInstance() {
        return INSTANCE;
    }

    public String getCurrentPageName() {
        LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact(LifecycleMonitor.LIFECYCLE_ARTIFACT);
        Activity top = monitor == null ? null : monitor.getForegroundTopActivity();
        return top == null ? null : top.getClass().getSimpleName();
    }
}
