package com.alibaba.android.dingtalkim.plugin.host;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;

/**
 * The settings screen that hosts the setting plugins: its conversation and its page.
 */
public interface IChatSettingHost {
    Conversation getConversation();

    Activity getActivity();
}
