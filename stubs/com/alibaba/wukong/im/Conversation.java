/*
 * Stand-in for the IM SDK's Conversation: a chat between members (single chat or group), seen by
 * the signed-in user. Its messages, unread count and read state live in the in-memory store
 * (com.alibaba.wukong.im.conversation.ConversationImpl).
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;

import java.io.Serializable;
import java.util.List;

public interface Conversation extends Serializable {
    int TYPE_SINGLE = 1;
    int TYPE_GROUP = 2;

    enum ConversationStatus {
        NORMAL, OFFLINE, KICKOUT, DISBAND
    }

    enum JoinValidationType {
        NONE, ONLY_MASTER
    }

    enum TypingCommand {
        TYPING, CANCEL
    }

    enum TypingType {
        TEXT
    }

    String conversationId();

    /** TYPE_SINGLE or TYPE_GROUP. */
    int type();

    boolean isSingleChat();

    boolean isGroupChat();

    String title();

    /** The signed-in user's own name for the conversation; this store keeps none, so there is none. */
    default String alias() {
        return null;
    }

    int tag();

    ConversationStatus status();

    long getOwnerId();

    /** Who may add members to the group: anyone (NONE) or its owner only. */
    JoinValidationType joinValidationType();

    /** The other member of a single chat; 0 for a group. */
    long getPeerId();

    int totalMembers();

    /** The members' uids. */
    List<Long> getMemberIds();

    /** Messages to the signed-in user that they have not read. */
    int unreadMessageCount();

    /** Marks every message of the conversation read by the signed-in user. */
    void resetUnreadCount();

    /** The message of the conversation with the id; null when it holds none. */
    void getMessage(long messageId, Callback<Message> callback);

    /** Removes every message of the conversation from the store. */
    void clearMessages(Callback<Void> callback);

    Message latestMessage();

    long getLastModify();

    /** When the signed-in user pinned the conversation to the top; 0 when not pinned. */
    long getTop();

    String extension(String key);

    /** The whole extension of the conversation (shared with its members). */
    java.util.Map<String, String> extension();

    String localExtras(String key);

    /** All the conversation's local extras (kept on this device only); null when it keeps none. */
    default java.util.Map<String, String> localExtras() {
        return null;
    }

    String privateExtension(String key);

    /** The group's number (what members search it by); 0 for a single chat. */
    long groupId();

    /** How many members the group may have; 0 when the server sets no limit. */
    int getMemberLimit();

    /** Whether only the owner (and the admins) may change the group's name and settings. */
    boolean getOnlyOwnerModifiable();

    void setOnlyOwnerModifiable(boolean onlyOwner, Callback<Void> callback);

    /** Who may mention everyone: 0 every member, 1 the owner and the admins. */
    int getAtAllType();

    void updateAtAllType(int type, Callback<Void> callback);

    /** Whether new members see the history: 1 yes, 0 no. */
    int getShowHistoryType();

    void updateShowHistoryType(int type, Callback<Void> callback);

    void updateJoinValidationType(JoinValidationType type, Callback<Void> callback);

    /** The group's permission of that name; null when it was never set. */
    com.alibaba.wukong.im.permission.PermissionObject getPermissionObject(String permissionGroup);

    List<com.alibaba.wukong.im.permission.PermissionObject> getAllPermission();

    /** Sets a group permission; the owner and the admins only. */
    void updatePermission(com.alibaba.wukong.im.permission.PermissionObject permission, Callback<Void> callback);

    /** Sets keys of the group's extension (shared with the members); the owner and the admins only. */
    void updateExtension(java.util.Map<String, String> extension, Callback<Void> callback);

    /** Sets a value of this device's own extras of the conversation. */
    void updateLocalExtras(String key, String value);

    /** The members of that role (the owner is MASTER, admins ADMIN). */
    void listMemberIdsByRole(Member.RoleType role, Callback<List<Long>> callback);

    /** Gives the members the role (ADMIN) or takes it back (NORMAL); the owner only. */
    void updateMemberRole(List<Long> uids, Member.RoleType role, Callback<Void> callback);

    /** Dissolves the group; its owner only. */
    void disband(Callback<Void> callback);

    /** Brings the conversation up to date with the server; the stand-in's store is the server. */
    void sync();

    /** Removes the conversation from this device. */
    void remove();

    /** Up to count messages before the anchor (the newest when the anchor is null), oldest first. */
    void listPreviousMessages(Message anchor, boolean withRpc, int count, Callback<List<Message>> callback);

    /** Up to count messages after the anchor (the oldest when the anchor is null), oldest first. */
    void listNextMessages(Message anchor, boolean withRpc, int count, Callback<List<Message>> callback);

    /** The anchor and up to count messages before it, oldest first. */
    void listPreviousMessagesAroundAnchor(Message anchor, boolean withRpc, int count,
            Callback<List<Message>> callback);

    /** Like listPreviousMessages, of one sender only (every sender when senderId is 0). */
    void listPreviousLocalMessages(Message anchor, int count, int latestCount, long senderId,
            Callback<List<Message>> callback);

    /** Like listNextMessages, of one sender only (every sender when senderId is 0). */
    void listNextLocalMessages(Message anchor, int count, int latestCount, long senderId,
            Callback<List<Message>> callback);

    /** The thread this conversation holds the replies of; null for a plain conversation. */
    default ConvThreadObject getConvThread() {
        return null;
    }

    /** A conversation the user can still open (not dissolved or left); the stand-in keeps only those. */
    default boolean isValid() {
        return true;
    }

    /** A thread's own conversation: it holds the thread's replies. */
    default boolean isThreadDetailsConversation() {
        return getConvThread() != null;
    }

    /** A conversation shown as a list of threads; the stand-in keeps none. */
    default boolean isThreadConversation() {
        return false;
    }

    /** Tells the other members that the user is typing (or stopped); the stand-in has no other device to tell. */
    default void sendTypingEvent(TypingCommand command, TypingType type) {
    }

    /** Up to param.count messages after (isForward) or before the cursor message, oldest first. */
    default void listMessages(FetchMessageParam param, Callback<List<Message>> callback) {
        if (param.isForward) {
            listNextMessages(param.cursorMessage, param.withRpc, param.count, callback);
        } else {
            listPreviousMessages(param.cursorMessage, param.withRpc, param.count, callback);
        }
    }

    /** As listMessages, as one page: the messages, and whether there may be more. */
    default void listMessagesAdvanced(final FetchMessageParam param, final ListMessageCallback callback) {
        listMessages(param, new Callback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> result) {
                PaginationMessageResObject page = new PaginationMessageResObject();
                page.messages = new java.util.ArrayList<>(result);
                page.hasMore = result.size() >= param.count;
                page.nextCursor = result.isEmpty() ? 0L
                        : (param.isForward ? result.get(result.size() - 1) : result.get(0)).messageId();
                com.alibaba.wukong.CallbackUtils.onSuccess(callback, page);
            }

            @Override
            public void onException(String code, String reason) {
                com.alibaba.wukong.CallbackUtils.onException(callback, code, reason);
            }
        });
    }
}
