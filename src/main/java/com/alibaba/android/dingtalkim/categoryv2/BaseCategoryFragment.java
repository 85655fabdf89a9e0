/*
 * Category pages extend this so that initView runs with their root view each time the fragment's
 * view is created, after the base fragment's own view handling.
 */
package com.alibaba.android.dingtalkim.categoryv2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;

/**
 * 消息分类设置各页面的基类：加载页面布局后由子类绑定视图
 */
public abstract class BaseCategoryFragment extends DingtalkBaseFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * 在页面的根视图上查找并绑定子视图
     */
    public abstract void initView(View root);
}
