package com.alibaba.android.rimet.biz.home.v2.widget;

/**
 * Told when the home header's buttons were rebuilt.
 */
public interface OnHeaderButtonRefreshListener {
    void onRefreshHeaderButton();
}
