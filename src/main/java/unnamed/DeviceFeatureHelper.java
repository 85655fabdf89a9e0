package unnamed;

import android.content.res.Configuration;

/** What the device is: a large screen (tablet) gets the pad layouts of the meeting pages. */
public final class DeviceFeatureHelper {
    private DeviceFeatureHelper() {
    }

    public static boolean isLargeScreen() {
        Configuration config = AppContextHolder.getInstance().getContext().getResources().getConfiguration();
        return config.smallestScreenWidthDp >= 600;
    }

    /** Whether the pad layouts are supported here: on large screens. */
    public static boolean isSupported() {
        return isLargeScreen();
    }

    /** Whether the app lays its screens out for a tablet. */
    public static boolean isPadLayout() {
        return isLargeScreen();
    }

    /** Whether the device is a tablet: a large screen. */
    public static boolean isPad() {
        return isLargeScreen();
    }

    /** The older pre-join page's name for {@link #isPad}. */
    public static boolean isPadDevice() {
        return isPad();
    }
}
