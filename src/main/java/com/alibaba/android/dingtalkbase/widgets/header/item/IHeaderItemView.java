package com.alibaba.android.dingtalkbase.widgets.header.item;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.dingtalkbase.themes.CustomThemeObject;
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel;

/**
 * One item of the home header (avatar, org switch, title, search, actions, island): it finds its
 * views in the header, shows the header's view model and follows its changes, and takes the
 * header's theme.
 */
public interface IHeaderItemView {
    void initView(View parentView);

    void bindData(HomeHeaderViewModel model);

    void observeLiveData(HomeHeaderViewModel model, LifecycleOwner lifecycleOwner);

    void clearObservers(HomeHeaderViewModel model);

    void renderTheme(CustomThemeObject object);
}
