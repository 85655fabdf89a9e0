package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;

/** Whether the phone's Bluetooth and location are on (a badge is found by a Bluetooth scan). */
public final class BleEnvChecker {
    private BleEnvChecker() {
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) AppContextHolder2.getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isLocationEnabled();
    }
}
