/*
 * Adds and removes global-layout listeners on the decor view of an activity's window.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewTreeObserver;
import android.view.Window;

/** Layout listeners on an activity's window (to follow the keyboard's height). */
public class GlobalLayoutHelper {
    public static void addListener(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // A null activity, window or listener makes the call do nothing.
        Window window = activity == null ? null : activity.getWindow();
        if (window != null && listener != null) {
            window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Only the same listener instance that was added is removed.
     */
    public static void removeListener(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        Window window = activity == null ? null : activity.getWindow();
        if (window != null && listener != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }
}
