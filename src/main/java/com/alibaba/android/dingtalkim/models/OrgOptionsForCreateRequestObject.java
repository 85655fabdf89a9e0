/*
 * Serializable request pairing boxed member ids with a textual group type.
 */
package com.alibaba.android.dingtalkim.models;

import java.io.Serializable;
import java.util.List;

/**
 * 查询建群可选组织的请求：要拉入的成员与群类型
 */
public class OrgOptionsForCreateRequestObject implements Serializable {
    public List<Long> memberList;
    public String groupType;
}
