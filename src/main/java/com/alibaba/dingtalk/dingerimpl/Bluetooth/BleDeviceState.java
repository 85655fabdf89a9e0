package com.alibaba.dingtalk.dingerimpl.Bluetooth;

/** The states of the badge's Bluetooth link. */
public enum BleDeviceState {
    CONNECT,
    DISCONNECT
}
