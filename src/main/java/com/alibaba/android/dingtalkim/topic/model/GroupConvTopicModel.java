package com.alibaba.android.dingtalkim.topic.model;

/** A topic of a group conversation as the server sends it: its id and the message that opened it. */
public class GroupConvTopicModel {
    public long topicId;
    public long sourceMessageId;
    public long sourceSenderId;
}
