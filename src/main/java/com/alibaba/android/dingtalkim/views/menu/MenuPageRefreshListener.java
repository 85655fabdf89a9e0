package com.alibaba.android.dingtalkim.views.menu;

/**
 * Told by a menu page that its content changed, so that the window sizes it anew.
 */
public interface MenuPageRefreshListener {
    void onRefresh();
}
