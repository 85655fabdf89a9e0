package com.alibaba.android.dingtalk.alpha.npc.model;

/**
 * The organisations a device may be bound to.
 */
public class GetCorpIdsResponse {
    public ResponseResult result;
    public java.util.List<String> corpIds;
}
