package com.alibaba.odyssey.rpc.models;

import java.util.List;

/** Model of the feed service's "RecUserRecommendQueryResult" message. */
public class RecUserRecommendQueryResult {
    public List<RecFeedDetail> feeds;
    public String cursor;
    public Boolean hasMore;
}
