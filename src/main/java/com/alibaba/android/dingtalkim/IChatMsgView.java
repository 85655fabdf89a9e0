package com.alibaba.android.dingtalkim;

import com.alibaba.android.dingtalkbase.models.AddAppContainer;
import com.alibaba.android.dingtalkim.chat.preload.ChatMsgLayoutScrollPreLoader;

import java.util.Map;

/**
 * 聊天页视图：加号面板容器与滚动时的布局预加载
 */
public interface IChatMsgView {
    AddAppContainer getAddAppContainer();

    ChatMsgLayoutScrollPreLoader getLayoutPreloadScrollPreLoader();

    /** Counts a click on an entry of the plus panel. */
    void addAppModelClickStatistic(String kpi, Map<String, String> attributes);

    /** Sets up the input bar's plus button again. */
    void setupAppsAddButton();
}
