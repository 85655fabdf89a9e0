package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecFeedRecommendModel" message. */
public class RecFeedRecommendModel {
    public String tenantId;
    public String itemId;
}
