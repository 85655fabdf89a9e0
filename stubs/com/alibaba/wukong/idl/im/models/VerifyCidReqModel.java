/*
 * Stand-in for the IM SDK's VerifyCidReqModel: a topic-group invitation to verify (the group, the
 * inviter and the topic thread the invitation came with).
 */
package com.alibaba.wukong.idl.im.models;

public class VerifyCidReqModel {
    public String cid;
    public long inviter;
    public String convThreadId;
}
