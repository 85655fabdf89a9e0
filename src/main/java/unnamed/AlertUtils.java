/*
 * Shows a message in a dialog whose single OK button just closes it, skipping null or finishing
 * activities.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/** A plain alert with one button. */
public final class AlertUtils {
    private AlertUtils() {
    }

    public static void showAlert(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
