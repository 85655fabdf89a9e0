package com.alibaba.android.dingtalkim.utils;

import android.app.Activity;

import com.alibaba.android.dingtalk.search.base.SearchInterface;
import com.alibaba.wukong.im.Conversation;

/**
 * What a conversation's settings page opens.
 */
public final class ConversationSettingUtils {
    private ConversationSettingUtils() {
    }

    /** Opens the search screen from the conversation, with no keyword yet. */
    public static void openConversationSearch(Activity activity, Conversation conversation) {
        SearchInterface.getInstance().openGlobalSearch(activity, "", conversation.conversationId(), 0);
    }
}
