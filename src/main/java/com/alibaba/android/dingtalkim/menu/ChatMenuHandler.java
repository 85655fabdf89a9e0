package com.alibaba.android.dingtalkim.menu;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

/**
 * Carries out one message menu entry on a message of a conversation.
 */
public interface ChatMenuHandler {
    void handle(Activity activity, Conversation conversation, Message message, Object pageParam,
                Object extra, Object callback);
}
