package unnamed;

import android.widget.TextView;

/** The mic button's icon on the pre-meeting pages: on, or off (struck through). */
public final class ConfIconUtils {
    private ConfIconUtils() {
    }

    public static void setMicIcon(TextView icon, boolean open) {
        ViewVisibilityHelper.applyState(icon, open);
    }
}
