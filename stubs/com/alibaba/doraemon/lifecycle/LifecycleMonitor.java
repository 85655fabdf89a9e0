/*
 * Stand-in for the app framework's LifecycleMonitor: watches every Activity of the Application,
 * keeps them in start order, knows whether the app is in the background (no Activity started), and
 * tells app-state listeners; lifecycle callbacks are registered on the Application itself.
 */
package com.alibaba.doraemon.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    public static final String LIFECYCLE_ARTIFACT = "LIFECYCLE";

    private final List<Activity> activities = new ArrayList<>();
    private final List<APPStateListener> appStateListeners = new CopyOnWriteArrayList<>();
    private final Application application;
    private int startedCount;

    public LifecycleMonitor(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /** The Activity on top of the app's stack (the last one created or resumed that is still alive). */
    public synchronized Activity getForegroundTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    public synchronized boolean isBackground() {
        return startedCount <= 0;
    }

    public boolean isBackgroundCompat() {
        return isBackground();
    }

    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        application.registerActivityLifecycleCallbacks(callback);
    }

    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        application.unregisterActivityLifecycleCallbacks(callback);
    }

    public void registerAppStateListener(APPStateListener listener) {
        if (listener != null && !appStateListeners.contains(listener)) {
            appStateListeners.add(listener);
        }
    }

    public void unregisterAppStateListener(APPStateListener listener) {
        appStateListeners.remove(listener);
    }

    private synchronized void moveToTop(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean enteredForeground;
        synchronized (this) {
            enteredForeground = startedCount++ == 0;
        }
        if (enteredForeground) {
            for (APPStateListener listener : appStateListeners) {
                listener.onEnterForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean enteredBackground;
        synchronized (this) {
            enteredBackground = startedCount > 0 && --startedCount == 0;
        }
        if (enteredBackground) {
            for (APPStateListener listener : appStateListeners) {
                listener.onEnterBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (this) {
            activities.remove(activity);
        }
    }
}
