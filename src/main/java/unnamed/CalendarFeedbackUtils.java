/*
 * Plays a short haptic effect on the decor view of the top activity: a virtual-key effect for
 * light touches and a clock-tick effect for drags. With no top activity or no decor view, nothing
 * plays and no error is raised.
 */
package unnamed;

import android.app.Activity;
import android.view.HapticFeedbackConstants;
import android.view.View;

/** The short vibrations of the week view's touches, played on the foreground page. */
public final class CalendarFeedbackUtils {
    private CalendarFeedbackUtils() {
    }

    public static void performLightHaptic() {
        perform(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    public static void performDragHaptic() {
        perform(HapticFeedbackConstants.CLOCK_TICK);
    }

    private static void perform(int feedback) {
        Activity activity = ActivityUtils.getTopActivity();
        View view = activity == null ? null : activity.getWindow().getDecorView();
        if (view != null) {
            view.performHapticFeedback(feedback);
        }
    }
}
