/*
 * One private Handler bound to the main looper is made at class load. All four getters return it,
 * so posts through any of them share one queue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Shared Handler on the main looper.
 */
public final class MainHandler4 {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler4() {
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

    public static Handler getMainHandler() {
        return HANDLER;
    }
}
