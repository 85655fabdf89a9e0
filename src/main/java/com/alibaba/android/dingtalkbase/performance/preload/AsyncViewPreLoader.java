/*
 * Keeps one loader per Activity in a static WeakHashMap. get creates a loader on first request and
 * registers lifecycle callbacks that drop it when that Activity is destroyed. Each loader keeps,
 * per layout resource id, a list of views that preload inflates on the calling thread, and
 * getCachedCount reports that list's size.
 */
package com.alibaba.android.dingtalkbase.performance.preload;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Inflates views of a layout ahead of need, one cache per Activity, so that a list can take them
 * when it first shows its rows.
 */
public class AsyncViewPreLoader {
    /**
     * Every read and write of this map happens inside synchronized(LOADERS).
     */
    private static final Map<Activity, AsyncViewPreLoader> LOADERS = new WeakHashMap<>();

    private final Activity activity;
    /**
     * Lists are keyed by layout resource id, and each preload call adds to them; nothing here
     * removes views.
     */
    private final SparseArray<List<View>> cache = new SparseArray<>();

    private AsyncViewPreLoader(Activity activity) {
        this.activity = activity;
    }

    /** The loader of the Activity; null without one. */
    public static AsyncViewPreLoader get(Activity activity) {
        if (activity == null) {
            return null;
        }
        synchronized (LOADERS) {
            AsyncViewPreLoader loader = LOADERS.get(activity);
            if (loader == null) {
                loader = new AsyncViewPreLoader(activity);
                LOADERS.put(activity, loader);
                // Callbacks are registered only when a loader is new, so each Activity gets one
                // registration.
                releaseOnDestroy(activity);
            }
            return loader;
        }
    }

    private static void releaseOnDestroy(final Activity activity) {
        final Application app = activity.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // The callback hears about every Activity in the app and acts only on the one it
                // was made for.
                if (a == activity) {
                    synchronized (LOADERS) {
                        LOADERS.remove(a);
                    }
                    // The callback unregisters itself after removing the entry, so callbacks do
                    // not pile up on the Application.
                    app.unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    /** Inflates count views of the layout against the parent and keeps them. */
    public void preload(int layoutRes, ViewGroup parent, int count) {
        // The inflater comes from the Activity, so the views take the Activity's theme.
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<View> views = cache.get(layoutRes);
        if (views == null) {
            views = new ArrayList<>();
            cache.put(layoutRes, views);
        }
        for (int i = 0; i < count; i++) {
            // With attachToRoot false, the parent only supplies layout params and the views are
            // not added to it; preloading 3 and then 2 of one layout keeps 5.
            views.add(inflater.inflate(layoutRes, parent, false));
        }
    }

    /** How many views of the layout are kept. */
    public int getCachedCount(int layoutRes) {
        List<View> views = cache.get(layoutRes);
        // A layout that was never preloaded reports 0.
        return views == null ? 0 : views.size();
    }
}
