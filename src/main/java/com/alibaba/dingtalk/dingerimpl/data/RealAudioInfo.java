package com.alibaba.dingtalk.dingerimpl.data;

/** One audio piece the badge hands over: its order, time, length and file. */
public class RealAudioInfo {
    public int index;
    public long timestamp;
    public int duration;
    public int len;
    public String oggName;
    public String oggPath;
}
