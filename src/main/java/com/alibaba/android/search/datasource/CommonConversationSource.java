package com.alibaba.android.search.datasource;

import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.search.datasource.entry.CommonConversationEntry;
import com.alibaba.wukong.im.Conversation;

import java.util.List;

/**
 * The often used conversations: how often each was opened from a search or as a chat.
 */
public interface CommonConversationSource {
    /** Counts one more opening of the conversation from the given source; 1 when written, else 0. */
    int merge(Conversation conversation, int searchType);

    int merge(DingtalkConversation conversation, int searchType);

    /** Up to pageSize stored conversations. */
    List<CommonConversationEntry> queryEntries(int pageSize);
}
