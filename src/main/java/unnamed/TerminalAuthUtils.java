package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/** The organisation's smart devices (meeting screens and the like); this device manages none. */
public final class TerminalAuthUtils {
    private TerminalAuthUtils() {
    }

    public static boolean isSupported(long orgId) {
        return DeviceFeatureUtils.isVideoDeviceSupported();
    }

    /** The page's address with the scene it is opened from. */
    public static String appendScene(String url, String scene) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("scene", scene).build().toString();
    }
}
