package com.alibaba.android.dingtalkbase.mvp.base;

import com.alibaba.android.dingtalkbase.mvp.core.BaseAppView;

/** A presenter typed against the view it drives. */
public interface BasePresenter<V extends BaseAppView> {
}
