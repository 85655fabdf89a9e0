/*
 * Makes the main-looper Handler on the first getHandler call and keeps it. The lock makes
 * concurrent first callers share one instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler. */
public final class MainThreadHolder {
    private static Handler handler;

    private MainThreadHolder() {
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
