package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecUploadFeedCoverResponse" message. */
public class RecUploadFeedCoverResponse {
}
