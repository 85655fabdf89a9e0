package com.alibaba.dingtalk.launcherbase.home;

import android.widget.FrameLayout;

/**
 * The host of the sliding home layout: told when the feed page's containers are ready, while the
 * layout slides between the apps page (0) and the feed page (1) and when it settles; it tells the
 * layout the feed page's theme ("light" or dark).
 */
public interface IHomeStatusListener {
    void onOdysseyContainerInit(FrameLayout pageContainer);

    void onOdysseyTabContainerInit(FrameLayout tabContainer);

    void onSwitchProgress(int page, float progress);

    void onHomePageChanged(int page);

    String getOdysseyCurrentTheme();
}
