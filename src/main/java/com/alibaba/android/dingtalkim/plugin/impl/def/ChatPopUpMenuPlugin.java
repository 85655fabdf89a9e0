package com.alibaba.android.dingtalkim.plugin.impl.def;

import com.alibaba.android.dingtalkim.plugin.extension.IChatPopUpMenuPlugin;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import unnamed.ChatFileFilter;

/**
 * The long-press menu's rules where no business plugin decides: the classroom file entry shows
 * where the chat file filter lets it; every other entry shows.
 */
public class ChatPopUpMenuPlugin implements IChatPopUpMenuPlugin {
    @Override
    public boolean canShowMenuItem(Conversation conversation, Message message, MenuItem item) {
        if (item == MenuItem.CLASSROOM_FILE) {
            return ChatFileFilter.shouldShowFileEntry(conversation, message);
        }
        return true;
    }
}
