/*
 * Serializable group category whose identity is only its type and name; descriptions, templates
 * and visibility options take no part in equality.
 */
package com.alibaba.android.dingtalkim.models;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 建群时的群分类（内部群、外部群、个人群、教育群……）及其推荐模板
 */
public class GroupCategoryObject implements Serializable {
    public String type;
    public String name;
    public String desc;
    public String descDetail;
    public String descDetailForCreate;
    public List<GroupTemplateObject> recommendedTemplates;
    public List<ChannelSearchableOptionObject> channelSearchableOptions;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GroupCategoryObject)) {
            return false;
        }
        GroupCategoryObject that = (GroupCategoryObject) o;
        // Two categories with the same type and name are equal even if their templates differ, and
        // hashCode hashes the same two fields to stay consistent.
        return Objects.equals(type, that.type) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, name);
    }
}
