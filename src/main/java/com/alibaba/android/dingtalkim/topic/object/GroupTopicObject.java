package com.alibaba.android.dingtalkim.topic.object;

import com.alibaba.android.dingtalkim.topic.model.GroupConvTopicModel;

/** A topic of a group conversation as the app keeps it. */
public class GroupTopicObject {
    public long topicId;
    public long sourceMessageId;
    public long sourceSenderId;

    /** The topic of a server model; null without one. */
    public static GroupTopicObject fromIdl(GroupConvTopicModel model) {
        if (model == null) {
            return null;
        }
        GroupTopicObject topic = new GroupTopicObject();
        topic.topicId = model.topicId;
        topic.sourceMessageId = model.sourceMessageId;
        topic.sourceSenderId = model.sourceSenderId;
        return topic;
    }
}
