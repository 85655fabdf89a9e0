/*
 * Shows at most one non-cancelable ProgressDialog per live Activity and closes it again. A shared
 * weak map ties each activity to its dialog, so show() can skip repeat calls and dismiss() can
 * find what it opened. Calls for the same context should pair show() with dismiss().
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/** The loading indicator of a page while it waits for the cloud space. */
public final class LoadingHelper {
    /**
     * Weak keys keep an activity from being held alive by this map alone, and a weak reference
     * holds the dialog.
     */
    private static final Map<Context, WeakReference<Dialog>> SHOWN = new WeakHashMap<>();

    private LoadingHelper() {
    }

    public static void show(Context context) {
        // Skips non-Activity contexts, activities the alive check rejects, and contexts that
        // already have a dialog, so a second show() adds no second spinner.
        if (!(context instanceof Activity) || !ToastUtils.isActivityAlive(context) || SHOWN.containsKey(context)) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.show();
        SHOWN.put(context, new WeakReference<Dialog>(dialog));
    }

    public static void dismiss(Context context) {
        // The entry is removed even if its dialog has already been collected, so a later show()
        // for the same activity starts fresh.
        WeakReference<Dialog> ref = context == null ? null : SHOWN.remove(context);
        Dialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
