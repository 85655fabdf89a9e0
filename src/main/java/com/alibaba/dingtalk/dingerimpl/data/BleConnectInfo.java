package com.alibaba.dingtalk.dingerimpl.data;

/** The badge the page asks to connect to: its id, device type, service id and serial number. */
public class BleConnectInfo {
    public long deviceId;
    public int devType;
    public int devServeId;
    public String sn;
}
