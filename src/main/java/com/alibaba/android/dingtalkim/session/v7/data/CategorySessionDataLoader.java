package com.alibaba.android.dingtalkim.session.v7.data;

import android.app.Activity;

import com.alibaba.wukong.im.category.CategoryObject;

/**
 * The loader of one category tab of the conversation list.
 */
public class CategorySessionDataLoader extends SessionDataLoader {
    protected final CategoryObject categoryObject;

    public CategorySessionDataLoader(Activity activity, ICallback callback, CategoryObject categoryObject) {
        super(activity, callback);
        this.categoryObject = categoryObject;
    }

    public CategoryObject getCategoryObject() {
        return categoryObject;
    }
}
