package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The one Handler on the main looper that callers share to post work to the UI thread.
 */
public final class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static Handler get() {
        return HANDLER;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static Handler handler() {
        return HANDLER;
    }

    public static Handler instance() {
        return HANDLER;
    }

    public static Handler getInstance() {
        return HANDLER;
    }

    public static boolean post(Runnable runnable) {
        return HANDLER.post(runnable);
    }
}
