package com.alibaba.android.dingtalkim.menu;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import unnamed.ChatMenuParams;

/**
 * Shows a chat page's message menu for a message of a conversation.
 */
public class ChatMenuHelper {
    public static void show(IChatMenu menu, Conversation conversation, Message message, ChatMenuParams params) {
        if (menu == null || message == null) {
            return;
        }
        menu.show(conversation, message, params);
    }
}
