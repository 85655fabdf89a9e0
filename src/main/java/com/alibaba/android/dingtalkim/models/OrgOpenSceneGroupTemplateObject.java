/*
 * Serializable template that nests an organisation option and a list of group type items, both
 * null until assigned.
 */
package com.alibaba.android.dingtalkim.models;

import java.io.Serializable;
import java.util.List;

import unnamed.GroupTypeItem;

/**
 * 组织自建的场景群模板：名称、说明、所属组织与可选的群类型
 */
public class OrgOpenSceneGroupTemplateObject implements Serializable {
    public String name;
    public String desc;
    public OrgOptionObject orgModel;
    public List<GroupTypeItem> groupTypeList;
}
