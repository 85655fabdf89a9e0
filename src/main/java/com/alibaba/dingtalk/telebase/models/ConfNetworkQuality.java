package com.alibaba.dingtalk.telebase.models;

/** The network quality of the running conference as other modules see it. */
public class ConfNetworkQuality {
    public enum Level {
        Poor, Good
    }

    public Level level;
    public int rtt;
    public int jitter;
    public float packetLoss;
    public int bandwidth;
}
