package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Asks the user for the exact-alarm permission that the calendar's reminders need. */
public final class AlarmPermissionHelper {
    private AlarmPermissionHelper() {
    }

    /** Opens the system screen that grants this app exact alarms. */
    public static void requestPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger7.info("[AlarmPermissionHelper] no exact alarm settings screen");
        }
    }
}
