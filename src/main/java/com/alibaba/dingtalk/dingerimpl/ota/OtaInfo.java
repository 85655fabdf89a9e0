package com.alibaba.dingtalk.dingerimpl.ota;

/** A firmware upgrade the page starts: the badge, the version, and where to resume. */
public class OtaInfo {
    public long deviceId;
    public boolean forceUpgrade;
    public String version;
    public int batteryCondition;
    public int offset;
}
