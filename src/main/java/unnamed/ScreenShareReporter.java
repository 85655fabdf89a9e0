package unnamed;

import android.app.Activity;

/**
 * Reports what was shared on screen in a meeting. This build has no report service for meetings
 * (see TeleFlavorConfigUtils.isReportEnabled), so the user is told that reporting is not available.
 */
public final class ScreenShareReporter {
    private ScreenShareReporter() {
    }

    public static void report(Activity activity, String callerId, String sessionId, long lastHostUid) {
        TeleConfToast.getInstance().commonNotify(R.string.dt_conf_screen_share_report_unavailable);
    }
}
