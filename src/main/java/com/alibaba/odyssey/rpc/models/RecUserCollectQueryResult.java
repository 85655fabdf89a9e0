package com.alibaba.odyssey.rpc.models;

import java.util.List;

/** Model of the feed service's "RecUserCollectQueryResult" message. */
public class RecUserCollectQueryResult {
    public List<RecFeedDetail> feeds;
    public String cursor;
    public Boolean hasMore;
}
