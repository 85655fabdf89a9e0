package unnamed;

/** Tracks the steps of a firmware upgrade (1 a step done, 0 an end) in the device log. */
public final class OtaUtTracker {
    private OtaUtTracker() {
    }

    public static boolean isEnabled() {
        return DingerFeatureFlags.getSwitch("ota_ut_track", false, true);
    }

    public static void track(int result, String step) {
        DeviceReportLog.report("OtaUpgrade", step, " result=", result);
    }
}
