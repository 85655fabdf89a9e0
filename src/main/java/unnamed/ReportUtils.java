package unnamed;

import android.app.Activity;

/**
 * Stands in for the meeting report service (reporting a meeting's content), which this build does
 * not have; its row is not offered (TeleFlavorConfigUtils.isReportEnabled), and a report is only
 * logged.
 */
public final class ReportUtils {
    private ReportUtils() {
    }

    public static void report(Activity activity, String uid, String confId) {
        com.alibaba.android.mozisdk.utils.DDLog.e("ReportUtils", "no report service for conf " + confId + " by " + uid);
    }
}
