/*
 * One shared Handler bound to the main Looper, created when the class loads; getHandler, get and
 * post all use that same instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler for the conference code.
 */
public final class ConfMainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ConfMainHandler() {
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static Handler get() {
        return HANDLER;
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }
}
