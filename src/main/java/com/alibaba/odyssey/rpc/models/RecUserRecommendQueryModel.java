package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecUserRecommendQueryModel" message. */
public class RecUserRecommendQueryModel {
    public String tenantId;
    public String cursor;
    public Integer size;
}
