package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether this device can take calls: it has a microphone.
 */
public final class DeviceChecker {
    private DeviceChecker() {
    }

    public static boolean isSupported(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }
}
