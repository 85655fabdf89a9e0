package unnamed;

import android.Manifest;
import android.app.Activity;
import com.alibaba.android.calendar.data.callback.SingleCallback;

/**
 * The permission checks before the device's own calendar is read: the app's consent to read it
 * (asked once and stored), then the system's calendar permission.
 */
public final class CalendarPermissionUtils {
    private static final int REQUEST_CODE = 0x0CA1;
    static final String KEY_APP_READ_ALLOWED = "pref_key_calendar_app_read_allowed";

    private CalendarPermissionUtils() {
    }

    /** Whether the app's own consent to read the device calendar has not been given yet. */
    public static boolean isPermissionRequired() {
        return !PreferenceStore.getBoolean(KEY_APP_READ_ALLOWED, false);
    }

    /** Answers the stored consent; it is not asked on screen here, so it stays as stored. */
    public static void requestAppReadPermission(Activity activity, SingleCallback<Boolean> callback) {
        if (callback != null) {
            callback.onResult(!isPermissionRequired());
        }
    }

    /** Answers once the read-calendar permission is settled, granted or not. */
    public static void requestCalendarPermission(Activity activity, final SingleCallback<Void> callback) {
        PermissionUtils.requestPermissions(activity, REQUEST_CODE, new String[]{Manifest.permission.READ_CALENDAR}, new PermissionCallback() {
            @Override
            public void grant() {
                answer();
            }

            @Override
            public void onDenied() {
                answer();
            }

            @Override
            public void onNeverAsk() {
                answer();
            }

            private void answer() {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }
}
