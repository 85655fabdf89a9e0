package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecCommentRecommendResponse" message. */
public class RecCommentRecommendResponse {
}
