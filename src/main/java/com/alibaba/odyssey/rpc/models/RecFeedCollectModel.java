package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecFeedCollectModel" message. */
public class RecFeedCollectModel {
    public String tenantId;
    public String itemId;
}
