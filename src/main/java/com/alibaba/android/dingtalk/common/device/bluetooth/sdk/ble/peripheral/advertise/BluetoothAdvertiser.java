/*
 * Start takes the platform's advertising settings, payload and AdvertiseCallback, which receives
 * the outcome of the start; stop ends advertising, and isBLEAdvertisingOn reports whether it runs.
 */
package com.alibaba.android.dingtalk.common.device.bluetooth.sdk.ble.peripheral.advertise;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;

/**
 * Advertises this device over Bluetooth LE.
 */
public interface BluetoothAdvertiser {
    void startBLEAdvertising(AdvertiseSettings advertiseSettings, AdvertiseData advertiseData, AdvertiseCallback callback);

    void stopBLEAdvertising();

    boolean isBLEAdvertisingOn();
}
