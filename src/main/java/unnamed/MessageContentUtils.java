package unnamed;

import com.alibaba.android.dingtalkbase.models.dos.namecard.NamecardDo;
import com.alibaba.android.dingtalkbase.models.dos.oa.OADo;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceLinkDo;
import com.alibaba.android.dingtalkbase.widgets.richedit.model.RichTextModel;
import com.alibaba.android.dingtalkim.base.model.MsgDisplayType;
import com.alibaba.android.dingtalkim.base.util.OpenEncryptCompatibleUtils;
import com.alibaba.dingtalk.telebase.models.ConfStateDo;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

/**
 * How a message is shown, worked out from its state, sender and content each time it is asked
 * for, unless a type was set on the message (kept in its memory cache).
 */
public class MessageContentUtils {

    private static final String KEY_DISPLAY_TYPE = "msg_display_type";
    private static final int DING_CARD_V2_TYPE = 1600;
    /** A card the app draws itself; the reply quote reads it as a card, beside the interactive card's type. */
    private static final int NATIVE_CARD_TYPE = 2950;
    private static final java.util.Set<String> SPACE_VIDEO_TYPES = new java.util.HashSet<>(
            java.util.Arrays.asList("mp4", "mov", "3gp", "m4v", "avi", "mkv"));

    public static MsgDisplayType getDisplayType(Message message) {
        Object cached = message.getMemoryCache(KEY_DISPLAY_TYPE);
        if (cached instanceof MsgDisplayType) {
            return (MsgDisplayType) cached;
        }
        return resolveDisplayType(message);
    }

    public static void setDisplayType(Message message, MsgDisplayType type) {
        message.putMemoryCache(KEY_DISPLAY_TYPE, type);
    }

    private static MsgDisplayType resolveDisplayType(Message message) {
        if (message.recallStatus() != 0) {
            return MsgDisplayType.ReCall;
        }
        if (message.shieldStatus() != 0) {
            return MsgDisplayType.Shield;
        }
        MessageContent content = message.messageContent();
        if (message.creatorType() == Message.CreatorType.SYSTEM) {
            // A notice written in markdown shows rendered.
            return content instanceof MessageContent.RobotMarkdownIconContent ? MsgDisplayType.SystemMarkdown : MsgDisplayType.System;
        }
        boolean to = ChatTypeUtils.isOutgoing(message);
        if (message.messageType() == Message.MessageType.ENCRYPT) {
            // Encrypted by a version of the app that this one cannot open (newer, or no longer read).
            if (OpenEncryptCompatibleUtils.getVersionType(message) != OpenEncryptCompatibleUtils.VERSION_TYPE.COMPATIBLE) {
                return to ? MsgDisplayType.ToIncompatibleEncryptMsg : MsgDisplayType.FromIncompatibleEncryptMsg;
            }
            // Encrypted with its organisation's own keys, in a conversation that encrypts its messages.
            if (EncryptMessageManager.getInstance().isOpenEncryptMessage(message)) {
                return to ? MsgDisplayType.ToUnknownEncryptV2 : MsgDisplayType.FromUnknownEncryptV2;
            }
            return to ? MsgDisplayType.ToUnknownEncrypt : MsgDisplayType.FromUnknownEncrypt;
        }
        if (content != null && content.type() == MiniAppDo.CONTENT_TYPE) {
            return to ? MsgDisplayType.ToMiniApp : MsgDisplayType.FromMiniApp;
        }
        if (content instanceof SpaceDo) {
            return spaceDisplayType((SpaceDo) content, to);
        }
        if (content instanceof SpaceLinkDo) {
            return to ? MsgDisplayType.ToSpaceLink : MsgDisplayType.FromSpaceLink;
        }
        // A picture sent in answer to a message shows with the quote of that message.
        boolean reply = content instanceof com.alibaba.wukong.im.ReplyInfoHost
                && ((com.alibaba.wukong.im.ReplyInfoHost) content).getReplyInfo() != null;
        if (content instanceof MessageContent.EncryptImageContent) {
            if (reply) {
                return to ? MsgDisplayType.ToEncryptPictureReply : MsgDisplayType.FromEncryptPictureReply;
            }
            return to ? MsgDisplayType.ToEncryptedImage : MsgDisplayType.FromEncryptedImage;
        }
        if (content instanceof MessageContent.EncryptAudioContent) {
            return to ? MsgDisplayType.ToEncryptedAudio : MsgDisplayType.FromEncryptedAudio;
        }
        if (content instanceof MessageContent.CommonVideoContent) {
            return to ? MsgDisplayType.ToCommonVideo : MsgDisplayType.FromCommonVideo;
        }
        if (content instanceof MessageContent.VideoContent) {
            return to ? MsgDisplayType.ToVideo : MsgDisplayType.FromVideo;
        }
        if (content instanceof MessageContent.GeoContent) {
            return to ? MsgDisplayType.ToGIS : MsgDisplayType.FromGIS;
        }
        if (content instanceof MessageContent.LinkedContent) {
            return to ? MsgDisplayType.ToLink : MsgDisplayType.FromLink;
        }
        if (content instanceof OADo) {
            return to ? MsgDisplayType.ToOA : MsgDisplayType.FromOA;
        }
        if (content instanceof NamecardDo) {
            return to ? MsgDisplayType.ToNamecard : MsgDisplayType.FromNamecard;
        }
        if (content instanceof MessageContent.RobotMarkdownContent) {
            return to ? MsgDisplayType.ToRobotMarkdownText : MsgDisplayType.FromRobotMarkdownText;
        }
        if (content instanceof MessageContent.RobotMarkdownExContent) {
            return to ? MsgDisplayType.ToRobotMarkdownExText : MsgDisplayType.FromRobotMarkdownExText;
        }
        if (content instanceof MessageContent.ForwardCombineContent) {
            return to ? MsgDisplayType.ToForwardCombine : MsgDisplayType.FromForwardCombine;
        }
        if (content instanceof MessageContent.DingCardContent) {
            // A Ding card of type 1600 (as the chat's Ding replies read it) is of the second style.
            if (content.type() != DING_CARD_V2_TYPE) {
                return to ? MsgDisplayType.ToDingCard : MsgDisplayType.FromDingCard;
            }
            return to ? MsgDisplayType.ToDingCardV2 : MsgDisplayType.FromDingCardV2;
        }
        // A text, picture or voice sent as a Ding carries its Ding's id.
        boolean ding = !android.text.TextUtils.isEmpty(message.privateExtension("dingId"));
        int type = content == null ? 0 : content.type();
        switch (type) {
            case MessageContent.TYPE_TEXT:
                if (ding) {
                    return to ? MsgDisplayType.ToDingText : MsgDisplayType.FromDingText;
                }
                return to ? MsgDisplayType.ToText : MsgDisplayType.FromText;
            case MessageContent.TYPE_IMAGE:
                if (reply) {
                    return to ? MsgDisplayType.ToPictureReply : MsgDisplayType.FromPictureReply;
                }
                if (ding) {
                    return to ? MsgDisplayType.ToDingPicture : MsgDisplayType.FromDingPicture;
                }
                return to ? MsgDisplayType.ToPicture : MsgDisplayType.FromPicture;
            case MessageContent.TYPE_AUDIO:
                if (ding) {
                    return to ? MsgDisplayType.ToDingVoice : MsgDisplayType.FromDingVoice;
                }
                return to ? MsgDisplayType.ToVoice : MsgDisplayType.FromVoice;
            case MessageContent.TYPE_FILE:
                return to ? MsgDisplayType.ToFile : MsgDisplayType.FromFile;
            case MessageContent.TYPE_RICH_TEXT:
                if (isAlbum(content)) {
                    return to ? MsgDisplayType.ToRichTextAlbum : MsgDisplayType.FromRichTextAlbum;
                }
                return to ? MsgDisplayType.ToRichTextV2 : MsgDisplayType.FromRichTextV2;
            case MessageContent.TYPE_REPLY:
                return to ? MsgDisplayType.ToReplyMessage : MsgDisplayType.FromReplyMessage;
            case MessageContent.TYPE_RICH_TEXT_REPLY:
                return to ? MsgDisplayType.ToRichTextReplyMessage : MsgDisplayType.FromRichTextReplyMessage;
            case ConfStateDo.TYPE_CONF_STATE:
                return to ? MsgDisplayType.ToConfResult : MsgDisplayType.FromConfResult;
            case MessageContent.TYPE_CARD:
                return to ? MsgDisplayType.ToInteractiveCard : MsgDisplayType.FromInteractiveCard;
            case NATIVE_CARD_TYPE:
                return to ? MsgDisplayType.ToNativieCovCard : MsgDisplayType.FromNativieCovCard;
            default:
                return to ? MsgDisplayType.ToUnknown : MsgDisplayType.FromUnknown;
        }
    }

    /** A space file shows as a picture, a video or a file card, by its type (an encrypted video or file in its encrypted row). */
    private static MsgDisplayType spaceDisplayType(SpaceDo spaceDo, boolean to) {
        String fileType = spaceDo.fileType == null ? "" : spaceDo.fileType.toLowerCase(java.util.Locale.ROOT);
        if (spaceDo.isEncrypt()) {
            if (SPACE_VIDEO_TYPES.contains(fileType)) {
                return to ? MsgDisplayType.ToEncryptedVideo : MsgDisplayType.FromEncryptedVideo;
            }
            return to ? MsgDisplayType.ToEncryptedFile : MsgDisplayType.FromEncryptedFile;
        }
        if (MessageTypeUtils.isPictureType(fileType)) {
            return to ? MsgDisplayType.ToSpacePicture : MsgDisplayType.FromSpacePicture;
        }
        if (SPACE_VIDEO_TYPES.contains(fileType)) {
            return to ? MsgDisplayType.ToSpaceVideo : MsgDisplayType.FromSpaceVideo;
        }
        return to ? MsgDisplayType.ToSpace : MsgDisplayType.FromSpace;
    }

    /** Several pictures and nothing else, posted as one rich text, show as an album (while album rows are on). */
    private static boolean isAlbum(MessageContent content) {
        if (!(content instanceof MessageContent.RichTextMessageContent) || !GrayConfigUtil.isRenderImageAlbumEnabled()) {
            return false;
        }
        java.util.List<RichTextModel.Element> elements =
                RichTextModel.parse(((MessageContent.RichTextMessageContent) content).getPayloadV2()).getElements();
        for (RichTextModel.Element element : elements) {
            if (!RichTextModel.TYPE_IMAGE.equals(element.type)) {
                return false;
            }
        }
        return elements.size() > 1;
    }

    /** Forgets the display type kept on the message, so it is worked out again from its content. */
    public static void refreshMessageContent(Message message) {
        message.putMemoryCache(KEY_DISPLAY_TYPE, null);
    }

    /** The business object a message carries as its content (a call result, ...); null for none. */
    public static Object getContent(Message message) {
        return message == null ? null : message.messageContent();
    }

    /** The message is being decrypted: its display type is worked out again once it is readable. */
    public static void handleDecrypting(Message message) {
        refreshMessageContent(message);
    }
}
