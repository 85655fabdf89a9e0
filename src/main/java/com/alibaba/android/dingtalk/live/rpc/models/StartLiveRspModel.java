package com.alibaba.android.dingtalk.live.rpc.models;

/** The live service's answer to starting a live: the live's ids, its push address and settings. */
public class StartLiveRspModel {
    public String liveUuid;
    public String liveUrl;
    public Integer status;
    public String key;
    public String conferenceId;
    public String token;
    public String config;
}
