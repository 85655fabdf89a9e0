package com.alibaba.dingtalk.launcherbase.home;

import com.alibaba.android.dingtalkbase.widgets.views.drawerlayout.DtDrawerLayout;

/**
 * Hands out the home screen's side drawer, into which a tab puts its own panel.
 */
public interface IHomeDrawerProvider {
    DtDrawerLayout getDrawerLayout();
}
