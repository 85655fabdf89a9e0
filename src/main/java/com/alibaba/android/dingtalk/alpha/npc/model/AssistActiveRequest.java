package com.alibaba.android.dingtalk.alpha.npc.model;

/**
 * A device's request to be bound to an organisation and activated.
 */
public class AssistActiveRequest {
    public Integer devServerId;
}
