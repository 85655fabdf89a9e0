package unnamed;

import android.util.Log;

/**
 * The recording badge's device log: lines of the device's work, detail lines, and reports of
 * events (a lost connection, ...) to look into.
 */
public final class DeviceReportLog {
    private DeviceReportLog() {
    }

    public static void log(String tag, Object... parts) {
        Log.i(tag, Logger3.join(parts));
    }

    public static void logDetail(String tag, Object... parts) {
        Log.d(tag, Logger3.join(parts));
    }

    public static void report(String tag, Object... parts) {
        Log.w(tag, Logger3.join(parts));
    }
}
