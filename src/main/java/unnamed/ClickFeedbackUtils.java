package unnamed;

import android.view.HapticFeedbackConstants;
import android.view.View;

/** A short vibration when a view is tapped. */
public final class ClickFeedbackUtils {
    private ClickFeedbackUtils() {
    }

    public static void perform(View view) {
        if (view != null) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }
}
