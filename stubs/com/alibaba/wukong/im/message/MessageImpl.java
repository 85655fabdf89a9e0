/*
 * Stand-in for the IM SDK's message implementation, kept in memory: an unsent message made by the
 * MessageBuilder, then, once sent, one of its conversation's messages, with the set of members who
 * have read it.
 */
package com.alibaba.wukong.im.message;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Sending, editing, recalling, reading and deleting all happen only in this process's memory,
 * unlike the SDK, which goes through the IM server: sendTo takes the id from a process-wide
 * counter and the time from the device clock, then appends the message to its conversation object,
 * and the callback is called before sendTo returns.
 */
public class MessageImpl implements Message {
    private static final AtomicLong IDS = new AtomicLong();

    public static final MessageBuilder BUILDER = new MessageBuilder() {
        @Override
        public Message buildTextMessage(final String text) {
            return new MessageImpl(new TextContentImpl(text));
        }

        @Override
        public Message buildRichTextMessage(String desc, String payloadV2,
                MessageContent.RichTextMessageContent.ReplyInfo replyInfo, Map<String, String> extension) {
            MessageImpl message = new MessageImpl(new RichTextContentImpl(desc, payloadV2, replyInfo));
            if (extension != null) {
                message.extension.putAll(extension);
            }
            return message;
        }

        @Override
        public Message buildTextMessage(String text, Map<Long, String> atOpenIds, Map<Long, String> atCustomRoleIds) {
            MessageImpl message = new MessageImpl(new TextContentImpl(text));
            if (atOpenIds != null) {
                message.atOpenIds.putAll(atOpenIds);
            }
            if (atCustomRoleIds != null) {
                message.atCustomRoleIds.putAll(atCustomRoleIds);
            }
            return message;
        }

        @Override
        public Message buildReplyMessage(Message source, String text, Map<Long, String> atOpenIds,
                Map<Long, String> atCustomRoleIds) {
            MessageImpl message = new MessageImpl(new ReplyContentImpl(source, text));
            if (atOpenIds != null) {
                message.atOpenIds.putAll(atOpenIds);
            }
            if (atCustomRoleIds != null) {
                message.atCustomRoleIds.putAll(atCustomRoleIds);
            }
            return message;
        }

        @Override
        public Message buildLinkedMessage(String url, String text, String title, String picUrl, Map<String, String> extension) {
            MessageImpl message = new MessageImpl(new LinkedContentImpl(url, text, title, picUrl));
            if (extension != null) {
                message.extension.putAll(extension);
            }
            return message;
        }

        @Override
        public Message buildEmotionMessage() {
            return new MessageImpl(new EmotionContentImpl());
        }

        @Override
        public Message buildForwardMessage(Message source, Map<String, String> extension) {
            MessageImpl message = new MessageImpl(source.messageContent());
            if (source.extension() != null) {
                message.extension.putAll(source.extension());
            }
            if (extension != null) {
                message.extension.putAll(extension);
            }
            return message;
        }

        @Override
        public Message buildMessage(MessageContent content) {
            return new MessageImpl(content);
        }

        @Override
        public Message buildImageMessage(String url, String originUrl, String fileName, long size, boolean original) {
            MessageImpl message = new MessageImpl(new ImageContentImpl(url, fileName, size));
            if (originUrl != null) {
                message.extension.put("origin_url", originUrl);
            }
            message.extension.put("original", String.valueOf(original));
            return message;
        }

        @Override
        public Message buildLocationMessage(String picUrl, double latitude, double longitude, String locationName) {
            return new MessageImpl(new GeoContentImpl(picUrl, latitude, longitude, locationName));
        }

        @Override
        public Message buildFileMessage(String path, String fileName, long size) {
            return new MessageImpl(new FileContentImpl(path, fileName, size));
        }

        @Override
        public Message buildVideoMessage(String path, String fileName, long size, long duration, int width, int height, String picUrl) {
            return new MessageImpl(new VideoContentImpl(path, fileName, size, duration, width, height, picUrl));
        }
    };

    private final String localId = UUID.randomUUID().toString();
    private MessageContent content;
    private final Map<String, String> extension = new HashMap<>();
    private final Map<String, String> localExtras = new ConcurrentHashMap<>();
    private final Map<String, String> privateExtension = new HashMap<>();
    private final Map<Long, String> atOpenIds = new HashMap<>();
    private final Map<Long, String> atCustomRoleIds = new HashMap<>();
    private transient Map<String, Object> memoryCache;
    private final Set<Long> readBy = new HashSet<>();
    /** Nothing in the app opens a message through the store yet, so it stays false. */
    private boolean clicked;
    private long messageId;
    private long senderId;
    private long createdAt;
    private ConversationImpl conversation;
    private MessageStatus status = MessageStatus.OFFLINE;
    private int recallStatus;
    private long tag;
    private CreatorType creatorType = CreatorType.USER;
    private MessageType messageType = MessageType.NORMAL;
    private int shieldStatus;
    private com.alibaba.wukong.im.ConvThreadObject convThread;

    public MessageImpl(MessageContent content) {
        this.content = content;
    }

    @Override
    public com.alibaba.wukong.im.ConvThreadObject getConvThread() {
        return convThread;
    }

    @Override
    public void setConvThreadObject(com.alibaba.wukong.im.ConvThreadObject convThread) {
        this.convThread = convThread;
    }

    @Override
    public long tag() {
        return tag;
    }

    /** Marks the message with the server's kind (as a pushed message carries it). */
    public void setTag(long tag) {
        this.tag = tag;
    }

    @Override
    public long messageId() {
        return messageId;
    }

    @Override
    public String localId() {
        return localId;
    }

    @Override
    public Conversation conversation() {
        return conversation;
    }

    @Override
    public String conversationId() {
        return conversation == null ? null : conversation.conversationId();
    }

    @Override
    public long senderId() {
        return senderId;
    }

    @Override
    public long createdAt() {
        return createdAt;
    }

    @Override
    public MessageContent messageContent() {
        return content;
    }

    @Override
    public MessageStatus status() {
        return status;
    }

    @Override
    public CreatorType creatorType() {
        return creatorType;
    }

    /** Marks the message as the server's notice (SYSTEM) or a member's (USER), as a pushed message carries it. */
    public void setCreatorType(CreatorType creatorType) {
        this.creatorType = creatorType;
    }

    @Override
    public MessageType messageType() {
        return messageType;
    }

    /** Marks the message as sent encrypted (ENCRYPT) or plain, as a pushed message carries it. */
    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    @Override
    public void editText(String text, Map<Long, String> atOpenIds, Map<Long, String> atCustomRoleIds, Callback<Message> callback) {
        synchronized (this) {
            if (status != MessageStatus.SENT || senderId != IMEngine.getUid() || !(content instanceof TextContentImpl)) {
                CallbackUtils.onException(callback, "400", "message cannot be edited");
                return;
            }
            content = new TextContentImpl(text);
            this.atOpenIds.clear();
            this.atCustomRoleIds.clear();
            if (atOpenIds != null) {
                this.atOpenIds.putAll(atOpenIds);
            }
            if (atCustomRoleIds != null) {
                this.atCustomRoleIds.putAll(atCustomRoleIds);
            }
        }
        CallbackUtils.onSuccess(callback, this);
    }

    @Override
    public Map<Long, String> atOpenIds() {
        return Collections.unmodifiableMap(atOpenIds);
    }

    @Override
    public Map<Long, String> atCustomRoleIds() {
        return Collections.unmodifiableMap(atCustomRoleIds);
    }

    @Override
    public Map<String, String> extension() {
        return Collections.unmodifiableMap(extension);
    }

    @Override
    public Map<String, String> localExtras() {
        return Collections.unmodifiableMap(localExtras);
    }

    @Override
    public String privateExtension(String key) {
        return privateExtension.get(key);
    }

    /** Sets a value of the message's own extension (a Ding's id, ...), as the server keeps it. */
    public void putPrivateExtension(String key, String value) {
        privateExtension.put(key, value);
    }

    @Override
    public void updateLocalExtension(String key, String value) {
        if (value == null) {
            localExtras.remove(key);
        } else {
            localExtras.put(key, value);
        }
    }

    @Override
    public synchronized Object getMemoryCache(String key) {
        return memoryCache == null ? null : memoryCache.get(key);
    }

    @Override
    public synchronized void putMemoryCache(String key, Object value) {
        if (memoryCache == null) {
            memoryCache = new HashMap<>();
        }
        memoryCache.put(key, value);
    }

    @Override
    public synchronized boolean iHaveRead() {
        long uid = IMEngine.getUid();
        return senderId == uid || recallStatus != 0 || readBy.contains(uid);
    }

    @Override
    public synchronized boolean isClicked() {
        return clicked;
    }

    @Override
    public synchronized void read() {
        if (conversation != null && conversation.hasMember(IMEngine.getUid())) {
            readBy.add(IMEngine.getUid());
        }
    }

    @Override
    public synchronized int unReadCount() {
        if (conversation == null) {
            return 0;
        }
        int read = readBy.contains(senderId) ? readBy.size() - 1 : readBy.size();
        return Math.max(0, conversation.otherMembers(senderId) - read);
    }

    @Override
    public synchronized int recallStatus() {
        return recallStatus;
    }

    @Override
    public int shieldStatus() {
        return shieldStatus;
    }

    /** The server's shield mark (not 0: the message was hidden for its content). */
    public void setShieldStatus(int shieldStatus) {
        this.shieldStatus = shieldStatus;
    }

    @Override
    public void sendTo(Conversation target, Callback<Message> callback) {
        long uid = IMEngine.getUid();
        if (!(target instanceof ConversationImpl) || !((ConversationImpl) target).hasMember(uid)) {
            synchronized (this) {
                // A message that failed to send keeps the conversation it was meant for, so it
                // can be sent there again.
                if (status != MessageStatus.SENT && target instanceof ConversationImpl) {
                    conversation = (ConversationImpl) target;
                }
            }
            CallbackUtils.onException(callback, "403", "not a member of the conversation");
            return;
        }
        synchronized (this) {
            if (status == MessageStatus.SENT) {
                CallbackUtils.onException(callback, "400", "message already sent");
                return;
            }
            conversation = (ConversationImpl) target;
            senderId = uid;
            messageId = IDS.incrementAndGet();
            createdAt = System.currentTimeMillis();
            status = MessageStatus.SENT;
        }
        conversation.append(this);
        CallbackUtils.onSuccess(callback, this);
    }

    /** The server's delivery of the message from an account (a notice no signed-in user sends) into the conversation. */
    public void deliver(ConversationImpl target, long sender) {
        synchronized (this) {
            conversation = target;
            senderId = sender;
            messageId = IDS.incrementAndGet();
            createdAt = System.currentTimeMillis();
            status = MessageStatus.SENT;
        }
        target.append(this);
    }

    @Override
    public void recall(Callback<Void> callback) {
        synchronized (this) {
            if (status != MessageStatus.SENT || senderId != IMEngine.getUid()) {
                CallbackUtils.onException(callback, "403", "only the sender can recall a sent message");
                return;
            }
            recallStatus = 1;
        }
        CallbackUtils.onSuccess(callback, null);
    }

    @Override
    public void delete(Callback<Void> callback) {
        if (conversation != null) {
            conversation.remove(this);
        }
        CallbackUtils.onSuccess(callback, null);
    }

    /** A sent message read back from a Bundle is the store's one. */
    private Object readResolve() {
        MessageImpl stored = conversation == null ? null : conversation.find(messageId);
        return stored != null ? stored : this;
    }

    @Override
    public String toString() {
        return "Message{" + messageId + " in " + conversationId() + "}";
    }

    /** The text of a text message. */
    static final class TextContentImpl implements MessageContent.TextContent {
        private final String text;

        TextContentImpl(String text) {
            this.text = text;
        }

        @Override
        public int type() {
            return TYPE_TEXT;
        }

        @Override
        public String text() {
            return text;
        }
    }

    /** The payload and text of a rich text message. */
    static final class RichTextContentImpl implements MessageContent.RichTextMessageContent {
        private final String desc;
        private final String payloadV2;
        private final ReplyInfo replyInfo;

        RichTextContentImpl(String desc, String payloadV2, ReplyInfo replyInfo) {
            this.desc = desc;
            this.payloadV2 = payloadV2;
            this.replyInfo = replyInfo;
        }

        @Override
        public int type() {
            return replyInfo == null ? TYPE_RICH_TEXT : TYPE_RICH_TEXT_REPLY;
        }

        @Override
        public String getPayloadV2() {
            return payloadV2;
        }

        @Override
        public String getDesc() {
            return desc;
        }

        @Override
        public ReplyInfo getReplyInfo() {
            return replyInfo;
        }
    }

    /** The file of a picture, file or video message: where it is, its name and size. */
    abstract static class MediaContentImpl implements MessageContent.MediaContent {
        final String url;
        final String fileName;
        final long size;

        MediaContentImpl(String url, String fileName, long size) {
            this.url = url;
            this.fileName = fileName;
            this.size = size;
        }

        @Override
        public String url() {
            return url;
        }

        @Override
        public long size() {
            return size;
        }

        @Override
        public String getAuthCode() {
            return null;
        }

        public String fileName() {
            return fileName;
        }
    }

    /** A location: the map snapshot, the place's point and its name. */
    static final class GeoContentImpl extends MediaContentImpl implements MessageContent.GeoContent {
        final double latitude;
        final double longitude;
        final String locationName;

        GeoContentImpl(String picUrl, double latitude, double longitude, String locationName) {
            super(picUrl, null, 0);
            this.latitude = latitude;
            this.longitude = longitude;
            this.locationName = locationName;
        }

        @Override
        public int type() {
            return TYPE_LOCATION;
        }

        @Override
        public String locationName() {
            return locationName;
        }

        public double latitude() {
            return latitude;
        }

        public double longitude() {
            return longitude;
        }
    }

    /** A picture; its size in pixels is not known to the sender. */
    static final class ImageContentImpl extends MediaContentImpl implements MessageContent.ImageContent {
        ImageContentImpl(String url, String fileName, long size) {
            super(url, fileName, size);
        }

        @Override
        public int type() {
            return TYPE_IMAGE;
        }

        @Override
        public int getWidth() {
            return 0;
        }

        @Override
        public int getHeight() {
            return 0;
        }

        @Override
        public int getPicWidth() {
            return 0;
        }

        @Override
        public int getPicHeight() {
            return 0;
        }

        @Override
        public int getOrientation() {
            return 0;
        }

        @Override
        public Map<String, String> getExtension() {
            return Collections.emptyMap();
        }
    }

    /** A file. */
    static final class FileContentImpl extends MediaContentImpl implements MessageContent.FileContent {
        FileContentImpl(String url, String fileName, long size) {
            super(url, fileName, size);
        }

        @Override
        public int type() {
            return TYPE_FILE;
        }

        @Override
        public String fileType() {
            int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
            return dot < 0 ? null : fileName.substring(dot + 1);
        }
    }

    /** A video file with its length, frame size and cover picture. */
    static final class VideoContentImpl extends MediaContentImpl implements MessageContent.CommonVideoContent {
        private final long duration;
        private final int width;
        private final int height;
        private final String picUrl;

        VideoContentImpl(String url, String fileName, long size, long duration, int width, int height, String picUrl) {
            super(url, fileName, size);
            this.duration = duration;
            this.width = width;
            this.height = height;
            this.picUrl = picUrl;
        }

        @Override
        public int type() {
            return TYPE_COMMON_VIDEO;
        }

        @Override
        public long duration() {
            return duration;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getPicWidth() {
            return width;
        }

        @Override
        public int getPicHeight() {
            return height;
        }

        @Override
        public String getPicAuthCode() {
            return null;
        }

        @Override
        public String picUrl() {
            return picUrl;
        }
    }

    /** A link; its card's fields can be changed once the card is known. */
    static final class LinkedContentImpl implements MessageContent.LinkedContent {
        private String url;
        private String text;
        private String title;
        private String picUrl;

        LinkedContentImpl(String url, String text, String title, String picUrl) {
            this.url = url;
            this.text = text;
            this.title = title;
            this.picUrl = picUrl;
        }

        @Override
        public int type() {
            return TYPE_LINK;
        }

        @Override
        public String url() {
            return url;
        }

        @Override
        public String title() {
            return title;
        }

        @Override
        public String text() {
            return text;
        }

        @Override
        public String picUrl() {
            return picUrl;
        }

        @Override
        public Map<String, String> extension() {
            return Collections.emptyMap();
        }

        @Override
        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public void setText(String text) {
            this.text = text;
        }

        @Override
        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    /** An emotion picture. */
    static final class EmotionContentImpl implements MessageContent.CustomMessageContent {
        @Override
        public int type() {
            return TYPE_EMOTION;
        }

        @Override
        public String url() {
            return null;
        }

        @Override
        public Map<String, String> extension() {
            return Collections.emptyMap();
        }
    }

    /** A text that answers another message. */
    static final class ReplyContentImpl implements MessageContent.ReplyMessageContent, MessageContent.TextContent {
        private final Message source;
        private final String text;

        ReplyContentImpl(Message source, String text) {
            this.source = source;
            this.text = text;
        }

        @Override
        public int type() {
            return TYPE_REPLY;
        }

        @Override
        public Message getSourceMessage() {
            return source;
        }

        @Override
        public String text() {
            return text;
        }

        @Override
        public String getReplyText() {
            return text;
        }
    }
}
