/*
 * Writes sign-in progress to the log under the tag "LoginTracker". Each method passes its
 * arguments to Logger.info, followed by a fixed word for the event: "start", "success", "fail" or
 * "click". The commit methods name a module, point and stage, while the track methods name a
 * module, scene and point. Failures add the code and message after "fail".
 */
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

    public static void trackClick(String module, String scene, String point) {
        Logger.info("LoginTracker", module, scene, point, "click");
    }

    public static void trackStart(String module, String scene, String point) {
        Logger.info("LoginTracker", module, scene, point, "start");
    }

    public static void trackSuccess(String module, String scene, String point) {
        Logger.info("LoginTracker", module, scene, point, "success");
    }

    public static void trackFailure(String module, String scene, String point, String code, String message) {
        Logger.info("LoginTracker", module, scene, point, "fail", code, message);
    }
}
