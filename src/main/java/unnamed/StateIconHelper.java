package unnamed;

import android.widget.TextView;

/** The older pre-join page's name for the camera button's look (see CameraStateHelper). */
public final class StateIconHelper {
    private StateIconHelper() {
    }

    public static void setCameraState(TextView icon, boolean cameraOpen, boolean audioConf) {
        CameraStateHelper.apply(icon, cameraOpen, audioConf);
    }
}
