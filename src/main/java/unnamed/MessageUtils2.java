package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.fastjson.JSON;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.conversation.SubDomain;

import java.io.File;

/**
 * What a chat message is (text, rich text, reply, audio, system card) and what may be done with
 * it (forward, quote, read).
 */
public class MessageUtils2 {

    private static int contentType(Message message) {
        if (message == null) {
            return 0;
        }
        MessageContent content = message.messageContent();
        return content == null ? 0 : content.type();
    }

    /** Whether the message mentions the signed-in user by name. */
    public static boolean isMentionedMe(Message message) {
        return message != null && message.atOpenIds() != null
                && message.atOpenIds().containsKey(com.alibaba.wukong.im.IMEngine.getUid());
    }

    public static boolean isSystemMessage(Message message) {
        return message != null && message.creatorType() == Message.CreatorType.SYSTEM;
    }

    public static long getSenderId(Message message) {
        return message == null ? 0 : message.senderId();
    }

    /** Mentions in a system message stand as plain text: there is no one behind them to open. */
    public static boolean isAtSpanIgnored(Message message) {
        return isSystemMessage(message);
    }

    /** The mini app a shared mini-app message opens; null for any other message. */
    public static MiniAppDo getMiniAppDo(Message message) {
        if (message == null || !(message.messageContent() instanceof MessageContent.CustomMessageContent)) {
            return null;
        }
        MessageContent.CustomMessageContent content = (MessageContent.CustomMessageContent) message.messageContent();
        if (content.type() != MiniAppDo.CONTENT_TYPE || content.url() == null) {
            return null;
        }
        return new MiniAppDo(content.url());
    }

    /**
     * The parameters the pictures of a message of the given content type load with; null when the
     * message is of another type or its content carries none.
     */
    public static java.util.Map<String, com.alibaba.wukong.idl.im.models.AuthMediaParam> getAuthMediaParams(Message message, int contentType) {
        if (message == null || message.messageContent() == null || message.messageContent().type() != contentType) {
            return null;
        }
        MessageContent content = message.messageContent();
        if (content instanceof MessageContent.RobotMarkdownContent) {
            return ((MessageContent.RobotMarkdownContent) content).authMediaParamMap();
        }
        if (content instanceof MessageContent.RobotMarkdownExContent) {
            return ((MessageContent.RobotMarkdownExContent) content).authMediaParamMap();
        }
        if (content instanceof MessageContent.RobotMarkdownIconContent) {
            return ((MessageContent.RobotMarkdownIconContent) content).authMediaParamMap();
        }
        return null;
    }

    /** The translation of the message asked for from its menu, kept on this device; null when none. */
    public static String getTranslatedText(Message message) {
        return message == null || message.localExtras() == null ? null : message.localExtras().get(ConfigApi.KEY_TRANSLATED_TEXT);
    }

    /** The title of a card message (its "card_title" extension); null when it has none. */
    public static String getCardTitle(Message message) {
        return message == null ? null : message.extension("card_title");
    }

    /** A quoted message that can no longer be shown: gone, without content, or shielded. */
    public static boolean isSourceInvalid(Message message) {
        return message == null || message.messageContent() == null || message.shieldStatus() != 0;
    }

    /** A quoted message whose content names its own preview page. */
    public static boolean needsCustomPreview(Message message) {
        return message != null && message.extension(CustomPreviewHelper.KEY_PREVIEW_URL) != null;
    }

    /** A robot card that offers its buttons as bubbles: its extension holds a "reply_button" state. */
    public static boolean hasBubbleBtns(Message message) {
        return message != null && message.extension("reply_button") != null;
    }

    /** The bubble buttons may still be answered: neither marked answered ("reply_button" "0") nor answered here. */
    public static boolean canReplyBubbleBtn(Message message) {
        if (message == null || "0".equals(message.extension("reply_button"))) {
            return false;
        }
        return !IMServiceHub.getInstance().getMessageService().isBubbleAnswered(message.conversationId(), message.messageId());
    }

    /** The length of the message's text (its source text); 0 without text. */
    public static long getTextLength(Message message) {
        String text = ReplyTextUtils.getSourceText(message);
        return text == null ? 0 : text.length();
    }

    /** The text of a text message; null for any other. */
    public static String getTextContent(Message message) {
        if (message != null && message.messageContent() instanceof MessageContent.TextContent) {
            return ((MessageContent.TextContent) message.messageContent()).text();
        }
        return null;
    }

    /** A message that cannot be shown: recalled, shielded or without content. */
    public static boolean isInvalidMessage(Message message) {
        return message == null || message.messageContent() == null || message.recallStatus() != 0 || message.shieldStatus() != 0;
    }

    public static boolean isValidMessage(Message message) {
        return message != null && message.messageContent() != null;
    }

    public static boolean isTextMessage(Message message) {
        return contentType(message) == MessageContent.TYPE_TEXT;
    }

    /** Rich text, a rich-text reply included. */
    public static boolean isRichTextMessage(Message message) {
        int type = contentType(message);
        return type == MessageContent.TYPE_RICH_TEXT || type == MessageContent.TYPE_RICH_TEXT_REPLY;
    }

    public static boolean isRichTextReplyMessage(Message message) {
        return contentType(message) == MessageContent.TYPE_RICH_TEXT_REPLY;
    }

    public static boolean isReplyMessage(Message message) {
        return message != null && message.messageContent() instanceof MessageContent.ReplyMessageContent;
    }

    /** The reply settings (which quoted types open) apply to plain and rich-text replies. */
    public static boolean isReplyConfigSupported(Message message) {
        return isReplyMessage(message) || isRichTextReplyMessage(message);
    }

    /** The message a reply quotes; null for a message that is no reply. */
    public static Message getReplySourceMessage(Message message) {
        return isReplyMessage(message)
                ? ((MessageContent.ReplyMessageContent) message.messageContent()).getSourceMessage() : null;
    }

    /** The message a reply quotes was recalled since. */
    public static boolean isSourceRecalled(Message message) {
        Message source = getReplySourceMessage(message);
        return source != null && source.recallStatus() != 0;
    }

    /** The id of the conversation the message is in; null without one. */
    public static String getConversationId(Message message) {
        return message == null || message.conversation() == null ? null : message.conversation().conversationId();
    }

    public static Message getRepliedMessage(Message message) {
        return getReplySourceMessage(message);
    }

    public static boolean isAudioMessage(Message message) {
        return contentType(message) == MessageContent.TYPE_AUDIO;
    }

    public static boolean isSystemCard(Message message) {
        return contentType(message) == MessageContent.TYPE_SYSTEM_CARD;
    }

    /** Sent by the system rather than by a member. */
    public static boolean isThreadOrSystem(Message message) {
        return message != null && message.creatorType() == Message.CreatorType.SYSTEM;
    }

    /** A message hidden from members (shielded): it shows as recalled. */
    public static boolean isMsgBlock(Message message) {
        return message != null && message.shieldStatus() != 0;
    }

    /** A member's message that was sent and not recalled. */
    public static boolean isForwardable(Message message) {
        return message != null && message.status() == Message.MessageStatus.SENT
                && message.recallStatus() == 0 && message.creatorType() == Message.CreatorType.USER;
    }

    public static boolean isForwardSupported(Message message) {
        return isForwardable(message);
    }

    /** Text can be forwarded before it is sent: its content is all on this device. */
    public static boolean supportsUnsentForward(Message message) {
        return isTextMessage(message) || isRichTextMessage(message);
    }

    /** Part of a sent text can be quoted in a reply. */
    public static boolean canQuotePart(Message message) {
        return (isTextMessage(message) || isRichTextMessage(message))
                && message.status() == Message.MessageStatus.SENT;
    }

    /** The data-loss-prevention state the server gave the message; 0 when it gave none. */
    public static int getDlpStatus(Message message) {
        String value = message == null ? null : message.extension().get("dlpStatus");
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether showing the message must not mark it read (no such message in this build). */
    public static boolean skipsAutoRead(Message message) {
        return false;
    }

    /** Whether the message is marked read its own way rather than by read() (none in this build). */
    public static boolean needsCustomRead(Message message) {
        return false;
    }

    public static void customRead(Message message) {
        if (message != null) {
            message.read();
        }
    }

    /** A message sent on someone else's behalf; the IM store of this build sends none. */
    public static boolean supportsDelegatedSend(Message message) {
        return false;
    }

    /** A message already on the server cannot be sent again; only a new one with its content can. */
    public static boolean needsResendAsNew(Message message) {
        return message != null && message.status() == Message.MessageStatus.SENT;
    }

    /** A file message: classroom files are shared as files in class groups. */
    public static boolean isClassroomFileMessage(Message message) {
        return contentType(message) == MessageContent.TYPE_FILE;
    }

    /** A coach's file card; the IM stand-in carries no such content, so no message is one. */
    public static boolean isCoachFileMessage(Message message) {
        return false;
    }

    /** A work report posted to the chat (its sender marks it with the report's business id). */
    public static boolean isWorkReport(Message message) {
        return message != null && message.extension("report_id") != null;
    }

    /** Sent as a preview (its file still on the way). */
    public static boolean isPreviewMessage(Message message) {
        return message != null && message.previewStatus() != Message.MessagePreviewStatus.NONE;
    }

    /** Recalled by the server because its file's format is not allowed (the reason kept in its extension). */
    public static boolean isFileFormatRecalled(Message message) {
        return message != null && "file_format".equals(message.extension("recall_reason"));
    }

    /** Text may always be edited again after a recall. */
    public static boolean isAlwaysReeditable(Message message) {
        return isTextMessage(message);
    }

    /** Replies and rich text may be edited again unless blocked. */
    public static boolean isReeditCandidate(Message message) {
        return isReplyMessage(message) || isRichTextMessage(message) || isRichTextReplyMessage(message);
    }

    /** The sender's app marked the message as not to be edited again. */
    public static boolean isReeditBlocked(Message message) {
        return message != null && "true".equals(message.extension("reedit_forbidden"));
    }

    /** What may be edited again: text, and replies and rich text that are not blocked. */
    public static boolean isReeditSupported(Message message) {
        return isAlwaysReeditable(message) || (isReeditCandidate(message) && !isReeditBlocked(message));
    }

    /** Puts the request parameters of a picture into the rules it is loaded with. */
    public static void applyParams(com.alibaba.laiwang.photokit.rules.ChatMsgImageCalculator.a_2 rules,
                                   java.util.Map<String, String> params) {
        if (rules != null && params != null) {
            rules.params.putAll(params);
        }
    }

    /** Remembers the address a message's picture was last shown from. */
    public static void bindImageUrl(android.content.Context context, Message message, String url) {
        if (message != null) {
            message.putMemoryCache("key_image_url", url);
        }
    }

    /** Remembers the address of the message's picture, when one is known. */
    public static void checkImageUrls(android.content.Context context, Message message, String url) {
        if (!android.text.TextUtils.isEmpty(url)) {
            bindImageUrl(context, message, url);
        }
    }

    /** A message from this device whose file is still being sent. */
    public static boolean isUploading(Message message) {
        return message != null && message.status() == Message.MessageStatus.SENDING;
    }

    /** Hands the page being opened the conversation the message is in. */
    public static void putConversation(android.content.Intent intent, com.alibaba.wukong.im.Conversation conversation) {
        if (intent != null && conversation != null) {
            intent.putExtra("conversation_id", conversation.conversationId());
        }
    }

    /** A card message sent as a placeholder (drawn as a skeleton until its card arrives). */
    public static boolean isPlaceholder(Message message) {
        return message != null && "true".equals(message.extension("card_placeholder"));
    }

    /** A message whose content is a card. */
    public static boolean isCardType(Message message) {
        return contentType(message) == MessageContent.TYPE_CARD;
    }

    /** Files of at least this size are only downloaded on a computer. */
    public static final long PC_DOWNLOAD_SIZE = 2L * 1024 * 1024 * 1024;

    /** Records the look-up of a space picture's thumbnail (and its dim thumbnail). */
    public static void trackThumbLoad(Context context, Message message, int source, String thumbKey, String dimKey) {
        MessageTracker.trackImageLoad(message, thumbKey, "thumb" + source + (dimKey == null ? "" : " dim " + dimKey));
    }

    /** Records that a space picture's thumbnail is being loaded (kind 1: an encrypted one). */
    public static void startImageLoadTrace(Context context, Message message, int kind, String thumbKey, String originKey) {
        MessageTracker.trackImageLoad(message, thumbKey, originKey);
    }

    /** Records that a space picture's thumbnail arrived in the local file. */
    public static void trackImageDownloaded(Context context, Message message, String thumbKey, String localPath) {
        MessageTracker.trackImageLoad(message, thumbKey, localPath);
    }

    /** The message carries a cloud-space file. */
    public static boolean isSpaceFile(Message message) {
        return MessageTypeUtils.getSpaceDo(message) != null;
    }

    /** The space no longer keeps the message's file ("file_expired" = "1" in its extension). */
    public static boolean isExpired(Message message) {
        return message != null && "1".equals(message.extension("file_expired"));
    }

    /** Others' pictures can be liked from the picture page. */
    public static boolean canGoodLike(Message message) {
        return message != null && message.senderId() != AppContextHolder2.getInstance().getUserContext().getCurrentUid();
    }

    /** The file is too big to download on the phone. */
    public static boolean needsPcDownload(SpaceDo spaceDo) {
        return spaceDo != null && spaceDo.fileSize >= PC_DOWNLOAD_SIZE;
    }

    /** The message's file is still only on this device: not in the space yet, at a local path. */
    public static boolean isLocalFileMessage(Message message) {
        SpaceDo spaceDo = MessageTypeUtils.getSpaceDo(message);
        return spaceDo != null && TextUtils.isEmpty(spaceDo.fileId) && spaceDo.path != null && new File(spaceDo.path).isFile();
    }

    /** A sent message of a single or group chat shows the actions under its file card. */
    public static boolean canShowActions(Conversation conversation, Message message) {
        return message != null && message.status() == Message.MessageStatus.SENT && ConversationUtils.isSupportedType(conversation);
    }

    /** The file card's actions are work features: the screen's domain must allow them. */
    public static boolean isActionAllowed(Message message, SubDomain domain) {
        return message != null && !DomainChecker.isRestricted(domain);
    }

    /** The picture has shared marks. */
    public static boolean isImageMarkEnabled(Message message) {
        return getMarkInfo(message) != null;
    }

    /** The picture's shared marks ("image_mark" in its extension, as JSON); null when it has none. */
    public static MarkerModel getMarkInfo(Message message) {
        String json = message == null ? null : message.extension("image_mark");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, MarkerModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
