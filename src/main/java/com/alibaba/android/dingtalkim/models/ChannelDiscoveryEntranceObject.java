/*
 * Serializable holder for the discovery entrance's mobile caption and page address, with no logic.
 */
package com.alibaba.android.dingtalkim.models;

import java.io.Serializable;

/**
 * 发现频道入口：入口文案与页面地址
 */
public class ChannelDiscoveryEntranceObject implements Serializable {
    public String descDiscoveryEntranceMobile;
    public String channelDiscoveryPageUrl;
}
