/*
 * Serializable request; orgId defaults to 0 and mode to null until set.
 */
package com.alibaba.android.dingtalkim.models;

import java.io.Serializable;

/**
 * 查询建群分类的请求：所属组织与群模式
 */
public class GroupIntelligentEntranceReqObject implements Serializable {
    public long orgId;
    public String mode;
}
