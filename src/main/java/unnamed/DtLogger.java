package unnamed;

import android.util.Log;

/**
 * Logs the mini-app engine's steps.
 */
public final class DtLogger {
    private DtLogger() {
    }

    public static void info(String message) {
        Log.i("DtEngine", message);
    }
}
