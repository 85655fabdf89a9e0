package com.alibaba.android.dingtalkim.session.v7.data;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.category.CategoryObject;

import unnamed.ConversationCategoryFilter;

/**
 * The loader of one category tab of the conversation list: it takes the conversations that its
 * category's filter takes.
 */
public class CategorySessionDataLoader extends SessionDataLoader {
    private static final ConversationCategoryFilter CATEGORY_FILTER = new ConversationCategoryFilter();

    protected final CategoryObject categoryObject;

    public CategorySessionDataLoader(Activity activity, ICallback callback, CategoryObject categoryObject) {
        super(activity, callback);
        this.categoryObject = categoryObject;
    }

    public CategoryObject getCategoryObject() {
        return categoryObject;
    }

    @Override
    protected boolean accept(Conversation conversation) {
        return categoryObject == null ? super.accept(conversation)
                : CATEGORY_FILTER.matchesFilter(categoryObject.id, conversation);
    }
}
