package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * The device: its kind, maker, system version, features and id.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isPad(Context context) {
        return DeviceStatusConfig.isTablet(context);
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** A Samsung foldable: a Samsung device whose model names it a fold. */
    public static boolean isSamsungFold() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL != null && Build.MODEL.toUpperCase().startsWith("SM-F9");
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** The device has no telephony, so phone states cannot be read. */
    public static boolean isPhoneStateUnsupported(Context context) {
        return context == null || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /** The device's id for this app. */
    public static String getUniqueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
