package com.alibaba.odyssey.rpc.models;

import java.util.List;

/** Model of the feed service's "RecFeedUserRecommendQueryModel" message. */
public class RecFeedUserRecommendQueryModel {
    public String tenantId;
    public String corpId;
    public String itemId;
    public String cursor;
    public Integer size;
    public List<Long> excludeUids;
}
