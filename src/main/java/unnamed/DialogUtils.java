/*
 * Shows an ApiError's message in a platform AlertDialog with the given title and a single OK
 * button that runs onOk.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** Shows a request's failure in a dialog. */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showErrorDialog(Activity activity, ApiError error, String title, DialogInterface.OnClickListener onOk) {
        // A null or finishing activity, or a null error, shows nothing and calls nothing.
        if (activity == null || activity.isFinishing() || error == null) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(error.getMessage())
                .setPositiveButton(android.R.string.ok, onOk).show();
    }
}
