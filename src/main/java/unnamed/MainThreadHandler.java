/*
 * Keeps one main-looper Handler, created at class load. All four accessors, a() among them, return
 * it, so any of them posts to the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Shared Handler on the main looper.
 */
public final class MainThreadHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadHandler() {
    }

    public static Handler a() {
        return HANDLER;
    }

    public static Handler get() {
        return HANDLER;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static Handler getInstance() {
        return HANDLER;
    }
}
