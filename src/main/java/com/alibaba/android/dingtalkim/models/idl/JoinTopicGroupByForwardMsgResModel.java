package com.alibaba.android.dingtalkim.models.idl;

/**
 * 从转发的话题加入话题群的应答
 */
public class JoinTopicGroupByForwardMsgResModel {
}
