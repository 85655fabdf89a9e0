package com.alibaba.android.rimet.dynamicso;

import android.os.Looper;

/**
 * Loads the fetched native libraries when the main thread next has nothing else to do.
 */
public final class DynamicSoLoader {
    private DynamicSoLoader() {
    }

    public static void preloadInIdle() {
        Looper.getMainLooper().getQueue().addIdleHandler(() -> {
            DynamicSoPreloader.preload();
            return false;
        });
    }
}
