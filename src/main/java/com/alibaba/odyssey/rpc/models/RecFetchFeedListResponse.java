package com.alibaba.odyssey.rpc.models;

import java.util.List;

/** Model of the feed service's "RecFetchFeedListResponse" message. */
public class RecFetchFeedListResponse {
    public List<RecFeedDetail> feeds;
    public String traceId;
    public Boolean hasMore;
}
