/*
 * Lazily creates one main-looper Handler; all four getters return that same instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The shared handler of the main thread, for work posted back to the UI.
 */
public final class BackgroundThreads {
    /**
     * Volatile so the double-checked lock publishes a fully built Handler to other threads.
     */
    private static volatile Handler sMainHandler;

    private BackgroundThreads() {
    }

    public static Handler mainHandler() {
        if (sMainHandler == null) {
            synchronized (BackgroundThreads.class) {
                // Checked again under the lock so callers that race create only one Handler.
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    public static Handler getHandler() {
        return mainHandler();
    }

    public static Handler handler() {
        return mainHandler();
    }

    public static Handler get() {
        return mainHandler();
    }
}
