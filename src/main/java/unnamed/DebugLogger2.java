package unnamed;

import android.util.Log;

/**
 * Logs the camera set-up.
 */
public final class DebugLogger2 {
    private static final String TAG = "Camera";

    private DebugLogger2() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
