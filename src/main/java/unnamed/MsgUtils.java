package unnamed;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

/**
 * What kind of message a message is, by its content, and who sent it.
 */
public final class MsgUtils {
    private MsgUtils() {
    }

    private static int contentType(Message message) {
        MessageContent content = message == null ? null : message.messageContent();
        return content == null ? 0 : content.type();
    }

    /** Puts a picture's access parameters into its load options. */
    public static void applyAuthInfo(com.alibaba.laiwang.photokit.rules.ChatMsgImageCalculator.ImageProperty option,
                                     java.util.Map<String, String> authInfo) {
        if (option == null || authInfo == null) {
            return;
        }
        if (option.mRequestParams == null) {
            option.mRequestParams = new java.util.HashMap<>();
        }
        option.mRequestParams.putAll(authInfo);
    }

    /** The name of the emotion a picture message sends ("emotion_name" of its extension); null for a plain picture. */
    public static String getEmotionName(com.alibaba.wukong.im.MessageContent.ImageContent content) {
        return content == null || content.getExtension() == null ? null : content.getExtension().get("emotion_name");
    }

    /** The row loaded a picture: recorded in the load tracking (no picture is fetched ahead here). */
    public static void prefetchImages(android.content.Context context, Message message, String imageId, String objectInfo) {
        if (imageId == null) {
            return;
        }
        MessageTracker.trackImageLoad(message, imageId, objectInfo);
    }

    public static boolean isTextMsg(Message message) {
        return contentType(message) == MessageContent.TYPE_TEXT;
    }

    public static boolean isAudioMsg(Message message) {
        return contentType(message) == MessageContent.TYPE_AUDIO;
    }

    public static boolean isImageMsg(Message message) {
        return contentType(message) == MessageContent.TYPE_IMAGE;
    }

    public static boolean isFileMsg(Message message) {
        return contentType(message) == MessageContent.TYPE_FILE;
    }

    public static boolean isCardMsg(Message message) {
        return contentType(message) == MessageContent.TYPE_CARD;
    }

    public static boolean isLinkMsg(Message message) {
        return contentType(message) == MessageContent.TYPE_LINK;
    }

    public static boolean isMarkdownMsg(Message message) {
        return contentType(message) == MessageContent.TYPE_MARKDOWN;
    }

    public static boolean isEmotionMsg(Message message) {
        return contentType(message) == MessageContent.TYPE_EMOTION;
    }

    public static boolean isLocationMsg(Message message) {
        return contentType(message) == MessageContent.TYPE_LOCATION;
    }

    /** Rich text, a rich-text reply included. */
    public static boolean isRichTextMsg(Message message) {
        return MessageUtils2.isRichTextMessage(message);
    }

    /** Sent by the signed-in user. */
    public static boolean isSentBySelf(Message message) {
        return message != null && ChatTypeUtils.isOutgoing(message);
    }

    /** A message the data-loss-prevention check flagged (a DLP status) may not be forwarded. */
    public static boolean isForwardForbidden(Message message) {
        return MessageUtils2.getDlpStatus(message) != 0;
    }

    /** A message that can be shown: neither recalled nor hidden from members. */
    public static boolean isViewableMsg(Message message) {
        return message != null && message.recallStatus() == 0 && message.shieldStatus() == 0;
    }

    private static final MsgUtils INSTANCE = new MsgUtils();

    private final java.util.Map<Long, Object> handedOver = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicLong lastKey = new java.util.concurrent.atomic.AtomicLong();

    public static MsgUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps what a page opened next needs (too big for its intent) and hands back the key it is
     * kept under: the time it was put, made unique.
     */
    private long keep(Object value) {
        long now = System.currentTimeMillis();
        long key = lastKey.updateAndGet(last -> Math.max(last + 1, now));
        handedOver.put(key, value);
        return key;
    }

    /** The messages of a forwarded record. */
    public long putContents(java.util.List<Message> contents) {
        return keep(contents);
    }

    /** The forwarded record's own message. */
    public long putMessageModel(MessagePair messageModel) {
        return keep(messageModel);
    }
}
