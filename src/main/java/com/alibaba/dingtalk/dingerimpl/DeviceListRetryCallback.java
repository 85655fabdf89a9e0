/*
 * Continues a deferred device-list request. When DingerInterfaceImpl.checkAndInit succeeds, it
 * runs queryDeviceList with the task's caller callback. On failure it logs and reports code "2" to
 * that same callback, using the failure reason as the message.
 */
package com.alibaba.dingtalk.dingerimpl;

import com.alibaba.android.dingtalk.common.Callback;

import unnamed.DingerLog;
import unnamed.CallbackUtils;

public class DeviceListRetryCallback implements Callback<Void> {
    public final DeviceListRetryTask task;

    public DeviceListRetryCallback(DeviceListRetryTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Void unused) {
        DingerLog.log("DingerInterfaceImpl", "[getDeviceList] checkAndInit onSuccess");
        task.impl.queryDeviceList(task.callback);
    }

    @Override
    public void onException(String s, String s1) {
        DingerLog.log("DingerInterfaceImpl", "[getDeviceList] checkAndInit onException, code=" + s + ", reason: " + s1);
        CallbackUtils.onError(task.callback, "2", s1);
    }
}
