package com.alibaba.dingtalk.dingerimpl.data;

/** A bound badge as the mini app lists it. */
public class DeviceInfoH5 {
    public String deviceName;
    public String deviceId;
    public boolean lastSelected;
    public int devType;
    public int devServeId;
    public String sn;
    public int accountType;
    public String accountId;
}
