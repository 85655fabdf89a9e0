package com.alibaba.dingtalk.dingerimpl.data;

/** The state the badge reports: recording state, current file, battery and storage. */
public class DingerDeviceStatus {
    public String audio_status;
    public String fid;
    public int duration;
    public int battery_percent;
    public int storage_total_size;
    public int storage_remain;
    public String version;
    public String deviceName;
}
