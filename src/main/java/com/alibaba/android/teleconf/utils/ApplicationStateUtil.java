/*
 * Counts the app's started activities through lifecycle callbacks registered on the Application,
 * and reports foreground while that count is above zero. Until init has run, the count stays 0, so
 * isForeground returns false.
 */
package com.alibaba.android.teleconf.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Whether the app is in the foreground: some of its screens are started. */
public final class ApplicationStateUtil {
    private static int started;
    /**
     * Guards against a second registration, which would count every start and stop twice.
     */
    private static boolean registered;

    private ApplicationStateUtil() {
    }

    /**
     * Synchronized so that two concurrent first calls cannot both pass the check and register.
     */
    public static synchronized void init(Application app) {
        if (registered || app == null) {
            return;
        }
        registered = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                started++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Clamped at 0 so that a stop with no counted start cannot push the count
                // negative. For example, an activity started before init and then stopped leaves
                // the count at 0 rather than -1.
                started = Math.max(0, started - 1);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static boolean isForeground() {
        return started > 0;
    }
}
