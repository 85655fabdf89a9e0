package com.alibaba.android.dingtalkim.categoryv2;

import com.alibaba.wukong.im.category.CategoryObject;

/**
 * The screen that hosts the category settings pages: it goes back to the chats, leaves, or opens
 * the page that creates or edits a category.
 */
public interface IView {
    void enterChat();

    void exit();

    void enterCreate();

    void enterEdit(CategoryObject category);
}
