package com.alibaba.android.dingtalk.guardinterface;

/** A Bluetooth beacon device found near the phone. */
public class DeviceModelBean {
    public String deviceUid;
    public Integer major;
    public Integer minor;
}
