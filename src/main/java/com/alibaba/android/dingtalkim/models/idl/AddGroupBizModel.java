/*
 * A plain request body, sent by IMIService.addGroupMemberByBizType alongside the group's cid.
 */
package com.alibaba.android.dingtalkim.models.idl;

/**
 * 按业务来源加群的请求：来源去向、业务类型、邀请人与安全令牌
 */
public class AddGroupBizModel {
    public int dest;
    public int type;
    public long inviterUid;
    public String token;
}
