package com.alibaba.android.dingtalkim.preload.task;

import com.alibaba.wukong.im.Conversation;

import java.util.List;

/** The chat page a message task works for: its conversation, its event plugins, its first page. */
public interface IMsgProcessHost {
    Conversation getConversation();

    /** The page's plugins that hear of the loaded messages. */
    List<IMsgEventPlugin> getMessageEventPlugins();

    /** The page's first batch of messages was handed to its plugins. */
    void onFirstPageLoaded();
}
