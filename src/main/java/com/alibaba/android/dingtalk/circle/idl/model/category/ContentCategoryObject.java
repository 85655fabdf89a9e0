package com.alibaba.android.dingtalk.circle.idl.model.category;

/** A content category of a feed container's tabs, known by its id. */
public class ContentCategoryObject {
    public String categoryId;
}
