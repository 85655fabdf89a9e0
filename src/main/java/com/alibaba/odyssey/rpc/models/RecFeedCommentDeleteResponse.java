package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecFeedCommentDeleteResponse" message. */
public class RecFeedCommentDeleteResponse {
}
