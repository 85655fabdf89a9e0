/*
 * Stand-in for the recording badge's Bluetooth link (scanning for the user's badge, the GATT
 * connection and its packets). No badge is in reach here: a scan finds none, so the link never
 * connects, nothing is sent and no state change is told to the observers.
 */
package com.alibaba.dingtalk.dingerimpl.Bluetooth;

import com.alibaba.dingtalk.dingerimpl.util.DingerIntCallback;

import java.util.Map;

import unnamed.DingerLog;
import unnamed.ObservableValue;

public class BleConnectionManager {
    private static final BleConnectionManager INSTANCE = new BleConnectionManager();

    /** The link's state changes (connect, disconnect). */
    public final ObservableValue<BleDeviceState> stateObservers = new ObservableValue<>(BleDeviceState.DISCONNECT, false);

    public static BleConnectionManager getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isBleLinked() {
        return false;
    }

    public boolean isBleConnecting() {
        return false;
    }

    public boolean isScanning() {
        return false;
    }

    public long getConnectStartTime() {
        return 0L;
    }

    /** The badge the link is connected to: -1, none. */
    public long getCurrentDeviceId() {
        return -1L;
    }

    public boolean hasBleName() {
        return false;
    }

    public String getBleName() {
        return null;
    }

    public int getMtu() {
        return 23;
    }

    /** Scans for a badge the callback accepts; none is in reach. */
    public void connectDevice(DingerIntCallback<Map<String, String>> scanCallback) {
        DingerLog.log("BleConnectionManager", "[connectDevice] no badge in reach");
    }

    /** Starts a scan; false: no Bluetooth scan runs here. */
    public boolean startScan(String reason) {
        DingerLog.log("BleConnectionManager", "[startScan] " + reason);
        return false;
    }

    public void disconnectBle(String reason, boolean clear) {
        DingerLog.log("BleConnectionManager", "[disconnectBle] " + reason);
    }

    public void sendBleMessage(byte[] data, String reason) {
        DingerLog.log("BleConnectionManager", "[sendBleMessage] not connected, dropped: " + reason);
    }

    public void sendBleData(byte[] data, String reason) {
        DingerLog.log("BleConnectionManager", "[sendBleData] not connected, dropped: " + reason);
    }
}
