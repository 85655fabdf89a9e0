package com.alibaba.android.dingtalkim.chat;

import android.view.View;

import com.alibaba.wukong.im.Conversation;

/**
 * Anchors of the chat page: the places in the message list the page can jump to.
 */
public final class AnchorHelper {

    private AnchorHelper() {
    }

    /**
     * Shows the AI summary of a conversation's unread messages at the unread anchor instead of the
     * plain tip. The summaries come from the AI assistant, which this build does not have, so no
     * summary is shown and the caller's tip stays.
     */
    public static boolean tryShowAiAnchor(Conversation conversation, View anchorView, int unreadCount) {
        return false;
    }

    /** Told whether the page shows an anchor for a message. */
    public interface AnchorListener {
        void onAnchorStatus(boolean showAnchor);
    }
}
