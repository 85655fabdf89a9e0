/*
 * Serializable response holding the categories list, which stays null until assigned.
 */
package com.alibaba.android.dingtalkim.models;

import java.io.Serializable;
import java.util.List;

/**
 * 按所属组织与群模式查询到的建群分类
 */
public class GroupIntelligentEntranceObject implements Serializable {
    public List<GroupCategoryObject> categories;
}
