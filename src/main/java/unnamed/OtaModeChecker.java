package unnamed;

/** Whether a firmware upgrade of the badge is running (the badge then takes no other request). */
public final class OtaModeChecker {
    private static volatile boolean otaMode;

    private OtaModeChecker() {
    }

    public static boolean isOtaMode() {
        return otaMode;
    }

    static void setOtaMode(boolean mode) {
        otaMode = mode;
    }
}
