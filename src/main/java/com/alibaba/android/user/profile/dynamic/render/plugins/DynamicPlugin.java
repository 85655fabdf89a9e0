package com.alibaba.android.user.profile.dynamic.render.plugins;

import android.view.View;

import com.alibaba.android.dingtalk.extension.action.MenuObject;

/**
 * A section of a profile page drawn from the server's profile template: it takes the page's data,
 * makes its view and fills it from its menu data.
 */
public interface DynamicPlugin {
    void setCallback(Object callback);

    void bindData(DynamicEntryData entryData);

    View getView();

    MenuObject getMenuObject();

    void bindView(View view, MenuObject menuObject);

    boolean isVisible();

    boolean isEnabled();
}
