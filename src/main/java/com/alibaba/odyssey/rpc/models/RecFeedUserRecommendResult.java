package com.alibaba.odyssey.rpc.models;

import java.util.List;

/** Model of the feed service's "RecFeedUserRecommendResult" message. */
public class RecFeedUserRecommendResult {
    public List<RecFeedRecommendUserInfo> recFeedRecommendUserInfos;
    public String cursor;
    public Boolean hasMore;
}
