package com.alibaba.android.dingtalk.common.device.bluetooth.sdk.ble.peripheral.framework;

/** A node of the peripheral's GATT profile that stands for a platform GATT object of type T. */
public interface GattProfileProxy<T> {
}
