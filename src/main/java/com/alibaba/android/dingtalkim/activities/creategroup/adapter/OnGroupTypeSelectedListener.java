/*
 * Callback shared by the category and template lists. The template argument may be null when only
 * a category was picked.
 */
package com.alibaba.android.dingtalkim.activities.creategroup.adapter;

/**
 * 选中了一个群分类（及其下的一个模板）
 */
public interface OnGroupTypeSelectedListener<C, T> {
    void onGroupTypeSelected(C groupCategory, T template);
}
