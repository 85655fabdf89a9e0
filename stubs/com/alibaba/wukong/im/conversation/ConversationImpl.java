/*
 * Stand-in for the IM SDK's conversation implementation and its store, kept in memory: the
 * conversations, their members and their messages. Each member's view (unread count, read state)
 * is worked out for the signed-in user at the time of the call. The store starts empty.
 */
package com.alibaba.wukong.im.conversation;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.idl.im.models.CanApplyJoinGroupModel;
import com.alibaba.wukong.idl.im.models.CanApplyJoinGroupResultModel;
import com.alibaba.wukong.idl.im.models.VerifyCidReqModel;
import com.alibaba.wukong.idl.im.models.VerifyModel;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationCard;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.ListConvParams;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.message.MessageImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class ConversationImpl implements Conversation {
    /** The store: every conversation by id. */
    private static final Map<String, ConversationImpl> STORE = new LinkedHashMap<>();
    private static final AtomicLong GROUP_IDS = new AtomicLong();
    /** A group's id is this and its number; a single chat's holds a colon, as the app reads ids. */
    private static final String GROUP_PREFIX = "group_";
    /** The groups' QR codes: code to conversation id. */
    private static final Map<String, String> QR_CODES = new HashMap<>();

    /** The listeners of conversation changes (put in through the service). */
    private static final List<com.alibaba.wukong.im.ConversationChangeListener> changeListeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    public static final ConversationService SERVICE = new ConversationService() {

        @Override
        public void addConversationChangeListener(com.alibaba.wukong.im.ConversationChangeListener listener) {
            if (listener != null && !changeListeners.contains(listener)) {
                changeListeners.add(listener);
            }
        }

        @Override
        public void removeConversationChangeListener(com.alibaba.wukong.im.ConversationChangeListener listener) {
            changeListeners.remove(listener);
        }

        @Override
        public void createConversation(Callback<Conversation> callback, String title, String icon,
                Message firstMessage, int type, Long... memberIds) {
            long uid = IMEngine.getUid();
            if (uid == 0) {
                CallbackUtils.onException(callback, "401", "not logged in");
                return;
            }
            Set<Long> members = new LinkedHashSet<>();
            members.add(uid);
            if (memberIds != null) {
                for (Long id : memberIds) {
                    if (id != null && id != 0) {
                        members.add(id);
                    }
                }
            }
            if (type == TYPE_SINGLE && members.size() != 2) {
                CallbackUtils.onException(callback, "400", "a single chat has one other member");
                return;
            }
            ConversationImpl conversation;
            synchronized (STORE) {
                String cid = type == TYPE_SINGLE ? singleChatId(members) : GROUP_PREFIX + GROUP_IDS.incrementAndGet();
                conversation = STORE.get(cid);
                if (conversation == null) {
                    conversation = new ConversationImpl(cid, type, title, uid, members);
                    STORE.put(cid, conversation);
                }
            }
            if (firstMessage != null) {
                firstMessage.sendTo(conversation, null);
            }
            CallbackUtils.onSuccess(callback, conversation);
        }

        @Override
        public void getConversation(Callback<Conversation> callback, String conversationId) {
            // A conversation the user is not in (or none at all) is answered with null, as callers expect.
            CallbackUtils.onSuccess(callback, getConversationFromMemory(conversationId));
        }

        @Override
        public void getConversations(Callback<List<Conversation>> callback, List<String> conversationIds) {
            List<Conversation> result = new ArrayList<>();
            if (conversationIds != null) {
                for (String cid : conversationIds) {
                    Conversation conversation = getConversationFromMemory(cid);
                    if (conversation != null) {
                        result.add(conversation);
                    }
                }
            }
            CallbackUtils.onSuccess(callback, result);
        }

        @Override
        public void listConversations(ListConvParams params, Callback<List<Conversation>> callback) {
            long uid = IMEngine.getUid();
            int mask = params == null ? 0 : params.getTypeMask();
            List<ConversationImpl> mine = new ArrayList<>();
            synchronized (STORE) {
                for (ConversationImpl conversation : STORE.values()) {
                    if (conversation.members.contains(uid) && (mask == 0 || (mask & conversation.type) != 0)) {
                        mine.add(conversation);
                    }
                }
            }
            Collections.sort(mine, (a, b) -> Long.compare(b.getLastModify(), a.getLastModify()));
            int count = params == null ? 0 : params.getCount();
            List<Conversation> result = new ArrayList<>(count > 0 && count < mine.size() ? mine.subList(0, count) : mine);
            CallbackUtils.onSuccess(callback, result);
        }

        @Override
        public void verifyCodeV2(Callback<ConversationCard> callback, VerifyModel model) {
            String cid;
            synchronized (STORE) {
                cid = model == null ? null : QR_CODES.get(model.code);
            }
            cardOf(callback, cid, "400007", "the QR code is not valid");
        }

        @Override
        public void verifyGroupId(Callback<ConversationCard> callback, long groupId) {
            cardOf(callback, GROUP_PREFIX + groupId, "404", "no group " + groupId);
        }

        @Override
        public void verifyCid(VerifyCidReqModel model, Callback<ConversationCard> callback) {
            ConversationImpl group = model == null ? null : findInStore(model.cid);
            if (group == null || !group.hasMember(model.inviter)) {
                CallbackUtils.onExceptionLater(callback, "404", "no invitation to this group");
                return;
            }
            cardOf(callback, model.cid, "404", "no group");
        }

        @Override
        public void verifyPublicCid(Callback<ConversationCard> callback, String conversationId) {
            cardOf(callback, conversationId, "404", "no group " + conversationId);
        }

        @Override
        public void canApplyJoinGroup(CanApplyJoinGroupModel model, Callback<CanApplyJoinGroupResultModel> callback) {
            ConversationImpl group = model == null ? null : findInStore(model.conversationId);
            if (group == null) {
                CallbackUtils.onException(callback, "404", "no group");
                return;
            }
            CanApplyJoinGroupResultModel result = new CanApplyJoinGroupResultModel();
            boolean applied = group.applicants.containsKey(IMEngine.getUid());
            result.canApplyJoinGroup = !applied && !group.hasMember(IMEngine.getUid());
            result.refuseType = applied ? 1 : null;
            CallbackUtils.onSuccess(callback, result);
        }

        @Override
        public void applyJoinGroup(String conversationId, String reason, Callback<Void> callback) {
            ConversationImpl group = findInStore(conversationId);
            long uid = IMEngine.getUid();
            if (group == null || group.type != TYPE_GROUP || uid == 0 || group.hasMember(uid)) {
                CallbackUtils.onException(callback, "400", "cannot apply to this group");
                return;
            }
            group.applicants.put(uid, reason == null ? "" : reason);
            CallbackUtils.onSuccess(callback, null);
        }

        /** A group's card, answered later on the main thread as the server's answer comes. */
        private void cardOf(Callback<ConversationCard> callback, String cid, String code, String reason) {
            ConversationImpl group = cid == null ? null : findInStore(cid);
            if (group == null || group.type != TYPE_GROUP) {
                CallbackUtils.onExceptionLater(callback, code, reason);
                return;
            }
            CallbackUtils.onSuccessLater(callback, new ConversationCard(group, group.hasMember(IMEngine.getUid()), group.ownerId));
        }

        @Override
        public Conversation getConversationFromMemory(String conversationId) {
            synchronized (STORE) {
                ConversationImpl conversation = STORE.get(conversationId);
                return conversation != null && conversation.members.contains(IMEngine.getUid()) ? conversation : null;
            }
        }
    };

    private final String cid;
    private final int type;
    private final String title;
    private volatile long ownerId;
    private final Set<Long> members;
    private final List<MessageImpl> messages = new ArrayList<>();
    private final Map<String, String> extension = new HashMap<>();
    private final Map<String, String> localExtras = new HashMap<>();
    private final Map<String, String> privateExtension = new HashMap<>();
    private volatile ConversationStatus status = ConversationStatus.NORMAL;
    /** The group's permissions by name (their status). */
    private final Map<String, Integer> permissions = new LinkedHashMap<>();
    private final Set<Long> admins = new LinkedHashSet<>();
    private volatile boolean onlyOwnerModifiable;
    private volatile int atAllType;
    private volatile int showHistoryType;
    private final long createdAt = System.currentTimeMillis();
    private volatile JoinValidationType joinValidationType = JoinValidationType.NONE;
    /** Who applied to join (uid to the words they sent the owner). */
    private final Map<Long, String> applicants = new java.util.concurrent.ConcurrentHashMap<>();

    ConversationImpl(String cid, int type, String title, long ownerId, Set<Long> members) {
        this.cid = cid;
        this.type = type;
        this.title = title;
        this.ownerId = ownerId;
        this.members = members;
    }

    private static String singleChatId(Set<Long> members) {
        Long[] ids = members.toArray(new Long[0]);
        Arrays.sort(ids);
        return ids[0] + ":" + ids[1];
    }

    /** Whether the user is a member (the store's own check for sending). */
    public boolean hasMember(long uid) {
        return members.contains(uid);
    }

    /** The members other than the sender (the store's own reckoning of unread counts). */
    public int otherMembers(long sender) {
        return members.contains(sender) ? members.size() - 1 : members.size();
    }

    /** Adds a sent message at the end (called by MessageImpl.sendTo). */
    public void append(MessageImpl message) {
        synchronized (this) {
            messages.add(message);
        }
        IMEngine.notifyMessagesAdded(java.util.Collections.<Message>singletonList(message));
    }

    /** The stored message of that id, or null. */
    public synchronized MessageImpl find(long messageId) {
        for (MessageImpl message : messages) {
            if (message.messageId() == messageId) {
                return message;
            }
        }
        return null;
    }

    /** Removes a message (called by MessageImpl.delete). */
    public synchronized void remove(MessageImpl message) {
        messages.remove(message);
    }

    @Override
    public String conversationId() {
        return cid;
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public boolean isSingleChat() {
        return type == TYPE_SINGLE;
    }

    @Override
    public boolean isGroupChat() {
        return type == TYPE_GROUP;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public int tag() {
        return 0;
    }

    @Override
    public ConversationStatus status() {
        return status;
    }

    @Override
    public long getOwnerId() {
        return ownerId;
    }

    @Override
    public JoinValidationType joinValidationType() {
        return joinValidationType;
    }

    /** Sets who may add members (the owner's setting on the server). */
    public void setJoinValidationType(JoinValidationType type) {
        joinValidationType = type;
    }

    @Override
    public long getPeerId() {
        if (type != TYPE_SINGLE) {
            return 0;
        }
        long uid = IMEngine.getUid();
        for (long member : members) {
            if (member != uid) {
                return member;
            }
        }
        return 0;
    }

    @Override
    public int totalMembers() {
        return members.size();
    }

    @Override
    public List<Long> getMemberIds() {
        return new ArrayList<>(members);
    }

    @Override
    public synchronized int unreadMessageCount() {
        int count = 0;
        for (MessageImpl message : messages) {
            if (!message.iHaveRead()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void resetUnreadCount() {
        for (MessageImpl message : snapshot()) {
            message.read();
        }
    }

    @Override
    public void getMessage(long messageId, Callback<Message> callback) {
        CallbackUtils.onSuccess(callback, find(messageId));
    }

    @Override
    public void clearMessages(Callback<Void> callback) {
        synchronized (this) {
            messages.clear();
        }
        CallbackUtils.onSuccess(callback, null);
    }

    @Override
    public synchronized Message latestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    @Override
    public synchronized long getLastModify() {
        return messages.isEmpty() ? createdAt : messages.get(messages.size() - 1).createdAt();
    }

    @Override
    public long getTop() {
        return 0;
    }

    /** The server's side: a value it gives the conversation (the organisation it belongs to, ...). */
    public synchronized void putExtension(String key, String value) {
        extension.put(key, value);
    }

    @Override
    public String extension(String key) {
        return extension.get(key);
    }

    @Override
    public Map<String, String> extension() {
        return Collections.unmodifiableMap(extension);
    }

    @Override
    public String localExtras(String key) {
        return localExtras.get(key);
    }

    @Override
    public String privateExtension(String key) {
        return privateExtension.get(key);
    }

    @Override
    public synchronized Map<String, String> localExtras() {
        return new HashMap<>(localExtras);
    }

    synchronized List<MessageImpl> snapshot() {
        return new ArrayList<>(messages);
    }

    /** Messages of the sender (every sender when 0) before (or after) the anchor, oldest first. */
    private List<Message> list(Message anchor, boolean before, boolean withAnchor, int count, long senderId) {
        List<MessageImpl> all = snapshot();
        int index = anchor == null ? -1 : all.indexOf(anchor);
        List<Message> result = new ArrayList<>();
        if (before) {
            int end = anchor == null || index < 0 ? all.size() : (withAnchor ? index + 1 : index);
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                if (senderId == 0 || all.get(i).senderId() == senderId) {
                    result.add(0, all.get(i));
                }
            }
        } else {
            int start = anchor == null || index < 0 ? 0 : index + 1;
            for (int i = start; i < all.size() && result.size() < count; i++) {
                if (senderId == 0 || all.get(i).senderId() == senderId) {
                    result.add(all.get(i));
                }
            }
        }
        return result;
    }

    @Override
    public void listPreviousMessages(Message anchor, boolean withRpc, int count, Callback<List<Message>> callback) {
        CallbackUtils.onSuccess(callback, list(anchor, true, false, count, 0));
    }

    @Override
    public void listNextMessages(Message anchor, boolean withRpc, int count, Callback<List<Message>> callback) {
        CallbackUtils.onSuccess(callback, list(anchor, false, false, count, 0));
    }

    @Override
    public void listPreviousMessagesAroundAnchor(Message anchor, boolean withRpc, int count,
            Callback<List<Message>> callback) {
        CallbackUtils.onSuccess(callback, list(anchor, true, true, count + 1, 0));
    }

    @Override
    public void listPreviousLocalMessages(Message anchor, int count, int latestCount, long senderId,
            Callback<List<Message>> callback) {
        CallbackUtils.onSuccess(callback, list(anchor, true, false, count, senderId));
    }

    @Override
    public void listNextLocalMessages(Message anchor, int count, int latestCount, long senderId,
            Callback<List<Message>> callback) {
        CallbackUtils.onSuccess(callback, list(anchor, false, false, count, senderId));
    }

    /** A conversation read back from a Bundle is the store's one. */
    private Object readResolve() {
        synchronized (STORE) {
            ConversationImpl stored = STORE.get(cid);
            return stored != null ? stored : this;
        }
    }

    @Override
    public String toString() {
        return "Conversation{" + cid + "}";
    }

    /** Issues the group's QR code (the server's side of showing a group's code). */
    public static String issueQrCode(String conversationId) {
        synchronized (STORE) {
            String code = "qr-" + conversationId.hashCode() + "-" + QR_CODES.size();
            QR_CODES.put(code, conversationId);
            return code;
        }
    }

    /**
     * The server's notice from an account (such as an assistant) to a user: a text from the account,
     * unread by the user, in their single chat, which is made when missing; answers the chat's id.
     */
    public static String leaveNotice(long fromUid, long toUid, String text) {
        Set<Long> members = new LinkedHashSet<>(Arrays.asList(fromUid, toUid));
        ConversationImpl chat;
        synchronized (STORE) {
            String cid = singleChatId(members);
            chat = STORE.get(cid);
            if (chat == null) {
                chat = new ConversationImpl(cid, TYPE_SINGLE, null, fromUid, members);
                STORE.put(cid, chat);
            }
        }
        ((MessageImpl) MessageImpl.BUILDER.buildTextMessage(text)).deliver(chat, fromUid);
        return chat.cid;
    }

    /** The conversation of this id in the store, whoever its members are (the server's view); null when none. */
    public static ConversationImpl findInStore(String conversationId) {
        synchronized (STORE) {
            return STORE.get(conversationId);
        }
    }

    /** The thread a thread's own conversation holds the replies of; null for other conversations. */
    private volatile com.alibaba.wukong.im.ConvThreadObject convThread;

    @Override
    public com.alibaba.wukong.im.ConvThreadObject getConvThread() {
        return convThread;
    }

    /**
     * The own conversation of a thread of this group, under the thread's id, made on first use:
     * it has the group's title, owner and members (the same members, so joining the group joins
     * its threads).
     */
    public ConversationImpl threadConversation(com.alibaba.wukong.im.ConvThreadObject thread) {
        synchronized (STORE) {
            ConversationImpl conversation = STORE.get(thread.convThreadId);
            if (conversation == null) {
                conversation = new ConversationImpl(thread.convThreadId, TYPE_GROUP, title, ownerId, members);
                conversation.convThread = thread;
                STORE.put(thread.convThreadId, conversation);
            }
            return conversation;
        }
    }

    /** Adds a member to a group (the server's side of joining one); false for a single chat. */
    public synchronized boolean addMember(long uid) {
        if (type != TYPE_GROUP) {
            return false;
        }
        members.add(uid);
        return true;
    }

    /** The owner or an admin of the group: who may change its settings. */
    private boolean isManager(long uid) {
        return uid != 0 && (uid == ownerId || admins.contains(uid));
    }

    private boolean refuseUnlessManager(Callback<?> callback) {
        if (type == TYPE_GROUP && isManager(IMEngine.getUid())) {
            return false;
        }
        CallbackUtils.onException(callback, "403", "only the group's owner and admins may change this");
        return true;
    }

    @Override
    public long groupId() {
        return type == TYPE_GROUP ? Long.parseLong(cid.substring(GROUP_PREFIX.length())) : 0;
    }

    @Override
    public int getMemberLimit() {
        return 0;
    }

    @Override
    public boolean getOnlyOwnerModifiable() {
        return onlyOwnerModifiable;
    }

    @Override
    public void setOnlyOwnerModifiable(boolean onlyOwner, Callback<Void> callback) {
        if (!refuseUnlessManager(callback)) {
            onlyOwnerModifiable = onlyOwner;
            CallbackUtils.onSuccess(callback, null);
        }
    }

    @Override
    public int getAtAllType() {
        return atAllType;
    }

    @Override
    public void updateAtAllType(int atAll, Callback<Void> callback) {
        if (!refuseUnlessManager(callback)) {
            atAllType = atAll;
            CallbackUtils.onSuccess(callback, null);
        }
    }

    @Override
    public int getShowHistoryType() {
        return showHistoryType;
    }

    @Override
    public void updateShowHistoryType(int showHistory, Callback<Void> callback) {
        if (!refuseUnlessManager(callback)) {
            showHistoryType = showHistory;
            CallbackUtils.onSuccess(callback, null);
        }
    }

    @Override
    public void updateJoinValidationType(JoinValidationType validation, Callback<Void> callback) {
        if (!refuseUnlessManager(callback)) {
            joinValidationType = validation;
            CallbackUtils.onSuccess(callback, null);
        }
    }

    @Override
    public synchronized com.alibaba.wukong.im.permission.PermissionObject getPermissionObject(String permissionGroup) {
        Integer value = permissions.get(permissionGroup);
        return value == null ? null : new com.alibaba.wukong.im.permission.PermissionObject(permissionGroup, value);
    }

    @Override
    public synchronized List<com.alibaba.wukong.im.permission.PermissionObject> getAllPermission() {
        List<com.alibaba.wukong.im.permission.PermissionObject> all = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : permissions.entrySet()) {
            all.add(new com.alibaba.wukong.im.permission.PermissionObject(entry.getKey(), entry.getValue()));
        }
        return all;
    }

    @Override
    public void updatePermission(com.alibaba.wukong.im.permission.PermissionObject permission, Callback<Void> callback) {
        if (permission == null || permission.permissionGroup == null) {
            CallbackUtils.onException(callback, "400", "no permission");
            return;
        }
        if (!refuseUnlessManager(callback)) {
            synchronized (this) {
                permissions.put(permission.permissionGroup, permission.status);
            }
            for (com.alibaba.wukong.im.ConversationChangeListener listener : changeListeners) {
                listener.onExtensionChanged(Collections.<Conversation>singletonList(this));
            }
            CallbackUtils.onSuccess(callback, null);
        }
    }

    @Override
    public void updateExtension(Map<String, String> values, Callback<Void> callback) {
        if (!refuseUnlessManager(callback)) {
            pushExtension(values);
            CallbackUtils.onSuccess(callback, null);
        }
    }

    /** Extension values a server sets on the conversation: stored, and told to the change listeners. */
    public void pushExtension(Map<String, String> values) {
        synchronized (this) {
            extension.putAll(values);
        }
        for (com.alibaba.wukong.im.ConversationChangeListener listener : changeListeners) {
            listener.onExtensionChanged(Collections.<Conversation>singletonList(this));
        }
    }

    @Override
    public void updateLocalExtras(String key, String value) {
        localExtras.put(key, value);
    }

    @Override
    public synchronized void listMemberIdsByRole(com.alibaba.wukong.im.Member.RoleType role, Callback<List<Long>> callback) {
        List<Long> ids = new ArrayList<>();
        if (role == com.alibaba.wukong.im.Member.RoleType.MASTER) {
            ids.add(ownerId);
        } else if (role == com.alibaba.wukong.im.Member.RoleType.ADMIN) {
            ids.addAll(admins);
        } else {
            for (long member : members) {
                if (member != ownerId && !admins.contains(member)) {
                    ids.add(member);
                }
            }
        }
        CallbackUtils.onSuccess(callback, ids);
    }

    @Override
    public void updateMemberRole(List<Long> uids, com.alibaba.wukong.im.Member.RoleType role, Callback<Void> callback) {
        if (type != TYPE_GROUP || IMEngine.getUid() != ownerId) {
            CallbackUtils.onException(callback, "403", "only the group's owner may change roles");
            return;
        }
        synchronized (this) {
            for (Long uid : uids) {
                if (uid == null || !members.contains(uid) || uid == ownerId) {
                    continue;
                }
                if (role == com.alibaba.wukong.im.Member.RoleType.MASTER) {
                    // the owner hands the group on: the member becomes its owner, the old owner a
                    // plain member
                    admins.remove(uid);
                    ownerId = uid;
                    break;
                }
                if (role == com.alibaba.wukong.im.Member.RoleType.ADMIN) {
                    admins.add(uid);
                } else {
                    admins.remove(uid);
                }
            }
        }
        CallbackUtils.onSuccess(callback, null);
    }

    @Override
    public void disband(Callback<Void> callback) {
        if (type != TYPE_GROUP || IMEngine.getUid() != ownerId) {
            CallbackUtils.onException(callback, "403", "only the group's owner may dissolve it");
            return;
        }
        status = ConversationStatus.DISBAND;
        for (com.alibaba.wukong.im.ConversationChangeListener listener : changeListeners) {
            listener.onStatusChanged(Collections.<Conversation>singletonList(this));
        }
        CallbackUtils.onSuccess(callback, null);
    }

    @Override
    public void sync() {
    }

    @Override
    public void remove() {
        synchronized (STORE) {
            STORE.remove(cid);
        }
    }
}
