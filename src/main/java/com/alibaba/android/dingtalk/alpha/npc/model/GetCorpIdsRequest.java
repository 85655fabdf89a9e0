package com.alibaba.android.dingtalk.alpha.npc.model;

/**
 * A device's request for the organisations the user may bind it to.
 */
public class GetCorpIdsRequest {
    public Integer devServerId;
}
