package com.alibaba.android.dingtalk.alpha.npc.model;

/**
 * A device's request to open the sign-in page its network needs.
 */
public class ConnectInternetRequest {
    public String link;
}
