/*
 * The argument of addGroupMemberBySearchV2, which adds the token that the older search call lacks.
 */
package com.alibaba.android.dingtalkim.models.idl;

/**
 * 搜索到群后加群的请求：群、邀请人与安全令牌
 */
public class AddGroupMemberBySearchReqModel {
    public String cid;
    public long uid;
    public String token;
}
