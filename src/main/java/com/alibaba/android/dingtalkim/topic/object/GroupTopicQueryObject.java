package com.alibaba.android.dingtalkim.topic.object;

/** A query for a topic: its id, the message that opened it, and how its emotions and replies are sorted. */
public class GroupTopicQueryObject {
    public long mTopicId;
    public int mEmotionSortType;
    public int mReplySortType;
    public long mSourceMessageId;
    public long mSourceSenderId;
}
