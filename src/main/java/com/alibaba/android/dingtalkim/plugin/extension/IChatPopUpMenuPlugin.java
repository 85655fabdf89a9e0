package com.alibaba.android.dingtalkim.plugin.extension;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

/**
 * A business's say over the entries of a message's long-press menu in its conversations.
 */
public interface IChatPopUpMenuPlugin {

    /** The menu entries a plugin decides on. */
    enum MenuItem {
        /** Opening a class file in the online classroom. */
        CLASSROOM_FILE
    }

    boolean canShowMenuItem(Conversation conversation, Message message, MenuItem item);
}
