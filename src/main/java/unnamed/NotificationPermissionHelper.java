/*
 * Checks the notification permission with NotificationManagerCompat on the app-wide context, and
 * opens the system notification settings page for this package.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may post notifications, and the way to the system page that allows it.
 */
public final class NotificationPermissionHelper {
    private NotificationPermissionHelper() {
    }

    public static boolean isGranted() {
        return NotificationManagerCompat.from(AppContextHolder2.getInstance().getContext()).areNotificationsEnabled();
    }

    public static void request(Context context) {
        if (context == null) {
            return;
        }
        // NEW_TASK lets a context that is not an activity start the page; the package name picks
        // which app's settings open.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
