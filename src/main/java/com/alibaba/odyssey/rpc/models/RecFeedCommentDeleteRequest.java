package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecFeedCommentDeleteRequest" message. */
public class RecFeedCommentDeleteRequest {
    public String tenantId;
    public String itemId;
    public String commentId;
}
