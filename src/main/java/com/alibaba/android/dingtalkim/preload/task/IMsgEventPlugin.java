package com.alibaba.android.dingtalkim.preload.task;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import java.util.List;

/** A chat page plugin that hears of the page's loaded messages. */
public interface IMsgEventPlugin {
    /** The page's first batch of messages. */
    void onFirstDataLoaded(Conversation conversation, List<Message> messages);

    /** The batch loaded after the page was handed a new intent. */
    void onDataLoadedFromNewIntent(Conversation conversation, List<Message> messages);
}
