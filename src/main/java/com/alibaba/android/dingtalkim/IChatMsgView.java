package com.alibaba.android.dingtalkim;

import com.alibaba.android.dingtalkbase.models.AddAppContainer;
import com.alibaba.android.dingtalkim.chat.preload.ChatMsgLayoutScrollPreLoader;

/**
 * 聊天页视图：加号面板容器与滚动时的布局预加载
 */
public interface IChatMsgView {
    AddAppContainer getAddAppContainer();

    ChatMsgLayoutScrollPreLoader getLayoutPreloadScrollPreLoader();
}
