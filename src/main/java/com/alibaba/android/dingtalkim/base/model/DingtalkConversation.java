/*
 * Wraps a conversation for display. castToDisplay is the only factory here, and it fills only
 * mConversation, leaving the field map, avatar list and display type for the caller to set.
 */
package com.alibaba.android.dingtalkim.base.model;

import com.alibaba.android.dingtalk.userbase.model.UserIconObject;
import com.alibaba.wukong.im.Conversation;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 界面上展示的一个会话：IM 会话本身（或只有其字段的 map），展示方式与头像拼图
 */
public class DingtalkConversation implements Serializable {
    public Conversation mConversation;
    public Map<String, String> mConversationMap;
    public List<UserIconObject> mediaIdList;
    private int displayType;

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    /**
     * Keeps dissolved or left conversations, because only the chat-kind check applies.
     */
    public static DingtalkConversation castToDisplay(Conversation conversation) {
        return castToDisplay(conversation, true);
    }

    /**
     * 包装一个可展示的会话；没有会话，或既不是单聊也不是群聊时为 null。
     *
     * @param includeInactive 为 false 时，已解散或被移出的会话也为 null
     */
    public static DingtalkConversation castToDisplay(Conversation conversation, boolean includeInactive) {
        if (conversation == null || !(conversation.isSingleChat() || conversation.isGroupChat())) {
            return null;
        }
        // A null status passes this check, so a conversation with no status is still wrapped even
        // when inactive ones are excluded.
        if (!includeInactive && conversation.status() != null
                && conversation.status() != Conversation.ConversationStatus.NORMAL) {
            return null;
        }
        DingtalkConversation result = new DingtalkConversation();
        result.mConversation = conversation;
        return result;
    }
}
