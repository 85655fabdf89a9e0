package unnamed;

import android.Manifest;
import android.os.Build;

/** The permissions a Bluetooth scan and connection need on this Android version. */
public final class BlePermissions {
    private BlePermissions() {
    }

    public static String[] getRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }
}
