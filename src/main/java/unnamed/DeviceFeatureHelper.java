package unnamed;

import android.content.res.Configuration;

/** What the device's screen is made for. */
public final class DeviceFeatureHelper {
    private DeviceFeatureHelper() {
    }

    /** Whether the app lays its screens out for a tablet: the screen is at least 600dp wide either way. */
    public static boolean isPadLayout() {
        Configuration configuration = AppContextHolder2.getInstance().getApplication().getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }
}
