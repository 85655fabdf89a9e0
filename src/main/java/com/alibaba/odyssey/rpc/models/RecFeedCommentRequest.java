package com.alibaba.odyssey.rpc.models;

import java.util.Map;

/** Model of the feed service's "RecFeedCommentRequest" message. */
public class RecFeedCommentRequest {
    public String tenantId;
    public String feedId;
    public String parentCommentId;
    public String contentType;
    public String content;
    public Map<String, String> atUidMap;
}
