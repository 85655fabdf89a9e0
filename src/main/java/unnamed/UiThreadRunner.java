package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the UI thread: at once when the caller is already on it, else posted to it.
 */
public final class UiThreadRunner {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadRunner() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    public static void f(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /** Always posts, so the work runs after the current UI-thread message. */
    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
