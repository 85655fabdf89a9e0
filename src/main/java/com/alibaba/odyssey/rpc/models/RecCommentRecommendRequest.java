package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecCommentRecommendRequest" message. */
public class RecCommentRecommendRequest {
    public String tenantId;
    public String itemId;
    public String commentId;
}
