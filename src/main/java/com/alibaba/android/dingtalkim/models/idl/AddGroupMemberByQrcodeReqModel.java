/*
 * The sole argument of addGroupMemberByQrcodeV4; the V2 call takes these values singly, without a
 * token.
 */
package com.alibaba.android.dingtalkim.models.idl;

/**
 * 扫群二维码加群的请求：群、邀请人、入口与安全令牌
 */
public class AddGroupMemberByQrcodeReqModel {
    public String cid;
    public long uid;
    public int origin;
    public String token;
}
