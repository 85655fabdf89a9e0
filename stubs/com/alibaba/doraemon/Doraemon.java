/*
 * Stand-in for the app framework's entry point (Doraemon): holds the application context and hands
 * out the framework's artifacts by name (navigator, event butler, image loader, lifecycle monitor,
 * statistics, thread, request). Shared artifacts are made once; THREAD and REQUEST are new each time.
 */
package com.alibaba.doraemon;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.doraemon.threadpool.Thread;

import java.util.HashMap;
import java.util.Map;

public final class Doraemon {
    /** Running mode of a debuggable build. */
    public static final int MODE_DEBUG = 1;
    /** Running mode of a release build. */
    public static final int MODE_RELEASE = 4;

    private static Context sContext;
    private static final Map<String, Object> sArtifacts = new HashMap<>();

    private Doraemon() {
    }

    /**
     * Binds the framework to the app. A new Application (the app started again in the same
     * process) gets its own lifecycle monitor.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sContext != app) {
            sContext = app;
            sArtifacts.remove(LifecycleMonitor.LIFECYCLE_ARTIFACT);
            getArtifact(LifecycleMonitor.LIFECYCLE_ARTIFACT);
        }
    }

    public static synchronized Context getContext() {
        if (sContext == null) {
            init(android.app.ActivityThread.currentApplication());
        }
        return sContext;
    }

    public static boolean isDebugMode() {
        Context context = getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static int getRunningMode() {
        return isDebugMode() ? MODE_DEBUG : MODE_RELEASE;
    }

    public static Object getArtifact(String name) {
        if (Thread.THREAD_ARTIFACT.equals(name)) {
            return new Thread();
        }
        if (Request.REQUEST_ARTIFACT.equals(name)) {
            return new Request();
        }
        synchronized (Doraemon.class) {
            Object artifact = sArtifacts.get(name);
            if (artifact == null) {
                artifact = newArtifact(name);
                if (artifact != null) {
                    sArtifacts.put(name, artifact);
                }
            }
            return artifact;
        }
    }

    private static Object newArtifact(String name) {
        switch (name) {
            case Navigator.NAVIGATOR_ARTIFACT:
                return new Navigator();
            case EventButler.EVENTBUTLER_ARTIFACT:
                return new EventButler();
            case ImageMagician.IMAGE_ARTIFACT:
                return new ImageMagician();
            case Statistics.STATISTICS_ARTIFACT:
                return new Statistics();
            case LifecycleMonitor.LIFECYCLE_ARTIFACT: {
                Context context = getContext();
                return context instanceof Application ? new LifecycleMonitor((Application) context) : null;
            }
            default:
                return null;
        }
    }
}
