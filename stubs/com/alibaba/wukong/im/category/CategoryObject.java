/*
 * Stand-in for the IM SDK's CategoryObject: one category of the conversation list (its id, the
 * group it sits in, 0 for none, and its title).
 */
package com.alibaba.wukong.im.category;

public class CategoryObject {
    public long id;
    public long parentId;
    public String title;

    public CategoryObject() {
    }

    public CategoryObject(long id, long parentId, String title) {
        this.id = id;
        this.parentId = parentId;
        this.title = title;
    }
}
