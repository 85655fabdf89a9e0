package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecFeedCommentResponse" message. */
public class RecFeedCommentResponse {
    public RecCommentModel commentInfo;
}
