package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecFetchFeedsRequest" message. */
public class RecFetchFeedsRequest {
    public String tenantId;
    public RecFetchFeedsFilter filter;
    public Integer size;
}
