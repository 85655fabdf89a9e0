package com.alibaba.android.dingtalkim.plugin.host;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;

/**
 * 聊天插件的宿主：插件从这里取得当前会话与页面
 */
public interface IChatMsgHost {
    Conversation getConversation();

    Activity getActivity();
}
