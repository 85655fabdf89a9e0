package unnamed;

/** Reports how the stages of a sign-in went (started, succeeded, failed with a code). */
public final class LoginTracker {
    private LoginTracker() {
    }

    public static void commitStart(String module, String point) {
        Logger.info("LoginTracker", module, point, "start");
    }

    public static void commitSuccess(String module, String point, String stage) {
        Logger.info("LoginTracker", module, point, stage, "success");
    }

    public static void commitFail(String module, String point, String stage, String code, String message) {
        Logger.info("LoginTracker", module, point, stage, "fail", code, message);
    }
}
