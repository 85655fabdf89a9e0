/*
 * The sole argument of IMIService.joinTopicGroupByForwardMsg, whose reply model has no fields.
 */
package com.alibaba.android.dingtalkim.models.idl;

/**
 * 从转发的话题加入话题群的请求：群、话题与最初的邀请人
 */
public class JoinTopicGroupByForwardMsgReqModel {
    public String cid;
    public String convThreadId;
    public long originalInviter;
}
