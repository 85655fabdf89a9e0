/*
 * Maps the group category kinds to the type strings carried on GroupCategoryObject and offers
 * null-tolerant checks against three of them.
 */
package com.alibaba.android.dingtalkim.activities.creategroup.model;

import android.text.TextUtils;

import com.alibaba.android.dingtalkim.models.GroupCategoryObject;

/**
 * 建群分类的类型取值
 */
public enum GroupTypeEnum {
    Default("default"),
    InternalGroup("internalGroup"),
    ExternalGroup("externalGroup"),
    IndividuGroup("individuGroup"),
    Education("education"),
    OrgSelfGroup("orgSelfGroup");

    private final String value;

    GroupTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Each check returns false for a null category or a null type and compares the exact,
     * case-sensitive value; for example, a type of "InternalGroup" does not match.
     */
    public static boolean isInternalGroup(GroupCategoryObject category) {
        return category != null && TextUtils.equals(category.type, InternalGroup.value);
    }

    public static boolean isExternalGroup(GroupCategoryObject category) {
        return category != null && TextUtils.equals(category.type, ExternalGroup.value);
    }

    public static boolean isIndividuGroup(GroupCategoryObject category) {
        return category != null && TextUtils.equals(category.type, IndividuGroup.value);
    }
}
