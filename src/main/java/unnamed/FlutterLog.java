package unnamed;

import android.util.Log;

/** Logs the Flutter channels' steps. */
public final class FlutterLog {
    private static final String TAG = "FlutterChannel";

    private FlutterLog() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    /** Logs the parts joined into one line. */
    public static void logJoined(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        Log.i(TAG, builder.toString());
    }
}
