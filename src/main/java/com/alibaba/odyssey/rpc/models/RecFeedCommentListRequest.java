package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecFeedCommentListRequest" message. */
public class RecFeedCommentListRequest {
    public String tenantId;
    public String itemId;
    public String rootCommentId;
    public String cursor;
    public Integer size;
}
