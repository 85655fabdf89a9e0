package unnamed;

/** Reports the badge link's connects and disconnects to the device log. */
public final class ConnectionStatsReporter {
    private ConnectionStatsReporter() {
    }

    public static void report(int code, String event) {
        DeviceReportLog.report("ConnectionStats", event, " code=", code);
    }
}
