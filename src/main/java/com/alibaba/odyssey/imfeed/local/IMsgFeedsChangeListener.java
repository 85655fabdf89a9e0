package com.alibaba.odyssey.imfeed.local;

import java.util.List;

import unnamed.ConversationItem;

/**
 * Description : notified when the conversation feeds change
 */
public interface IMsgFeedsChangeListener {
    /**
     * Called with changed conversation items; MsgFeedsShowController merges them by cid into the
     * feeds it already holds.
     */
    void onConversationFeedChange(List<ConversationItem> allConversationFeeds);
}
