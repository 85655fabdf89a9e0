package com.alibaba.lightapp.runtime.ariver.manager;

import android.app.Activity;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

/**
 * The tasks of the web pages: the activity on top, which a web page opened from outside a page
 * starts from.
 */
public final class RimetWebTaskManager {

    public static final RimetWebTaskManager INSTANCE = new RimetWebTaskManager();

    private RimetWebTaskManager() {
    }

    /** The activity in the foreground, or null when none is. */
    public Activity getTopActivity() {
        LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        return monitor == null ? null : monitor.getForegroundTopActivity();
    }
}
