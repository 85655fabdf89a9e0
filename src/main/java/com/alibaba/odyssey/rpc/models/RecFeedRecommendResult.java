package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecFeedRecommendResult" message. */
public class RecFeedRecommendResult {
}
