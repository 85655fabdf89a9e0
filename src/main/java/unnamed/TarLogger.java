package unnamed;

import android.util.Log;

/**
 * Logs the errors of the log packing tools.
 */
public final class TarLogger {
    private static final String TAG = "TarUtils";

    private TarLogger() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
