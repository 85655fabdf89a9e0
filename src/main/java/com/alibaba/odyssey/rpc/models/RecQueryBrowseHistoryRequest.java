package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecQueryBrowseHistoryRequest" message. */
public class RecQueryBrowseHistoryRequest {
    public String tenantId;
    public String cursor;
    public Integer size;
    public RecQueryBrowseHistoryFilter filter;
}
