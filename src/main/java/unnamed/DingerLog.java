package unnamed;

/** The recording badge module's log. */
public final class DingerLog {
    private DingerLog() {
    }

    public static void log(String tag, String message) {
        DeviceReportLog.log(tag, message);
    }
}
