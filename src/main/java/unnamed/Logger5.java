package unnamed;

import android.util.Log;

/**
 * Logs the errors of the log packing tools.
 */
public final class Logger5 {
    private static final String TAG = "TarUtils";

    private Logger5() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
