package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecFetchFeedDetailRequest" message. */
public class RecFetchFeedDetailRequest {
    public String tenantId;
    public String itemId;
}
