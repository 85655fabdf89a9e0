package com.alibaba.android.dingtalk.userbase;

import com.alibaba.android.dingtalk.userbase.model.DeviceLoginInfoObject;

/**
 * Told when the devices the user is signed in on change.
 */
public interface IDeviceStatusChangeListener {
    void onLoginDeviceStatusChange(DeviceLoginInfoObject deviceLoginInfoObject);
}
