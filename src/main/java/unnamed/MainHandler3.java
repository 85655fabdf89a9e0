/*
 * One Handler bound to the main looper is created when the class loads. The field is public, and
 * all four getters return that same instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Shared Handler on the main looper.
 */
public final class MainHandler3 {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainHandler3() {
    }

    public static Handler get() {
        return handler;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Handler getMainHandler() {
        return handler;
    }

    public static Handler getInstance() {
        return handler;
    }
}
