package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecFeedCollectResult" message. */
public class RecFeedCollectResult {
}
