package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecUploadFeedCoverRequest" message. */
public class RecUploadFeedCoverRequest {
}
