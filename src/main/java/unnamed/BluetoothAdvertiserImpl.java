/*
 * Starts and stops BLE advertising on the default Bluetooth adapter, passing start results on to a
 * caller's callback. Only one advertisement is tracked: advertiseCallback holds the wrapper given
 * to the platform, and a non-null value is what marks advertising as on. isAvailable guards every
 * operation and fetches the LE advertiser lazily.
 */
package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;

import com.alibaba.android.dingtalk.common.device.bluetooth.sdk.ble.peripheral.advertise.BluetoothAdvertiser;

@TargetApi(21)
public class BluetoothAdvertiserImpl implements BluetoothAdvertiser {


    public BluetoothLeAdvertiser advertiser;


    /**
     * Android identifies the running advertisement by this callback instance, so stopAdvertising
     * must get this same object.
     */
    public AdvertiseCallback advertiseCallback;


    public BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    public BluetoothAdvertiserImpl() {
        this.advertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
    }

    @Override
    public void startBLEAdvertising(AdvertiseSettings advertiseSettings,
                                    AdvertiseData advertiseData, final AdvertiseCallback callback) {
        if (!isAvailable()) {
            return;
        }
        // Stopping first clears advertiseCallback, so the check below builds a fresh wrapper
        // around the current callback and does not keep one bound to an earlier caller.
        stopBLEAdvertising();
        if (this.advertiseCallback == null) {
            this.advertiseCallback = new AdvertiseCallback() {
                @Override
                public void onStartFailure(int errorCode) {
                    BleLog.log("Bluetooth#BluetoothAdvertiserImpl", "advertise failure" + errorCode);
                    if (callback == null) {
                        return;
                    }
                    callback.onStartFailure(errorCode);
                }

                @Override
                public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                    BleLog.log("Bluetooth#BluetoothAdvertiserImpl", "advertise success" + settingsInEffect.toString());
                    if (callback == null) {
                        return;
                    }
                    callback.onStartSuccess(settingsInEffect);
                }
            };
        }
        // No scan response is sent. The wrapper is already stored, so isBLEAdvertisingOn reports
        // true while the start is pending and after it fails.
        this.advertiser.startAdvertising(advertiseSettings, advertiseData, null, advertiseCallback);
    }

    @Override
    public void stopBLEAdvertising() {
        if (!isAvailable()) {
            return;
        }
        if (this.advertiseCallback == null) {
            return;
        }
        this.advertiser.stopAdvertising(this.advertiseCallback);
        this.advertiseCallback = null;
    }

    public final boolean isAvailable() {
        if (!bluetoothAdapter.isEnabled()) {
            return false;
        }
        // getBluetoothLeAdvertiser returns null while Bluetooth is off, so it is asked again here
        // once the adapter is enabled.
        if (this.advertiser == null) {
            this.advertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
        }
        if (this.advertiser == null) {
            return false;
        }
        return true;
    }


    @Override
    public boolean isBLEAdvertisingOn() {
        return isAvailable() && this.advertiseCallback != null;
    }

}
