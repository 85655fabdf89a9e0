package com.alibaba.android.dingtalk.userbase.model;

/**
 * One device the user is signed in on: its id, its kind (a device type code) and whether it signed
 * in lately for the first time.
 */
public class DeviceLoginStatusObject {
    public String deviceId;
    public int deviceType;
    public boolean newDevice;
}
