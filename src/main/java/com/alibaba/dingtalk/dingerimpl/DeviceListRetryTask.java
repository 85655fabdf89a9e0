/*
 * Delayed retry that getDeviceList posts when the instance is not yet initialized. When
 * isUserProfileBoundA1Device returns true, it starts checkAndInit with a DeviceListRetryCallback;
 * otherwise it fails the caller with code "2".
 */
package com.alibaba.dingtalk.dingerimpl;

import com.alibaba.android.dingtalk.common.Callback;

import unnamed.CallbackUtils;

public class DeviceListRetryTask implements Runnable {
    public final DingerInterfaceImpl impl;
    public final Callback callback;

    public DeviceListRetryTask(DingerInterfaceImpl impl, Callback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean bUserBoundA1Device = impl.isUserProfileBoundA1Device();
        if (bUserBoundA1Device) {
            impl.checkAndInit(new DeviceListRetryCallback(this));
        } else {
            CallbackUtils.onError(callback, "2", "[getDeviceList] not bind A1 device");
        }
    }
}
