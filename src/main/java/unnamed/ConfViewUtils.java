package unnamed;

import android.widget.TextView;

/** The camera button's icon on the pre-meeting pages. */
public final class ConfViewUtils {
    private ConfViewUtils() {
    }

    public static void setCameraIcon(TextView icon, boolean open) {
        CameraStateHelper.apply(icon, open, false);
    }

    /** The camera's state, greyed out when the meeting is voice only. */
    public static void setCameraIconState(TextView icon, boolean open, boolean audioConf) {
        CameraStateHelper.apply(icon, open, audioConf);
    }
}
