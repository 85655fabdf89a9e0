package com.alibaba.android.dingtalkim.adapters;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import unnamed.ColorRes4;
import unnamed.ImageInfoParser;
import unnamed.MessageUtils2;
import unnamed.PartialReplyManager;
import unnamed.ReplyTextUtils;
import unnamed.ResourceUtils;
import unnamed.VideoInfoParser;

/**
 * What the reply rows share: the quote a reply shows of the message it answers, the plug-in that
 * may read a quote itself, and the colour of a quote that opens something.
 */
public class BaseReplyMsgViewHolder {

    /** The colour of a quote that opens a link or a chat record. */
    public static int defaultLinkColor = ResourceUtils.getColor(ColorRes4.ui_common_link_color);

    /** The quote of an answered message: its text and, by its kind, its picture, video, file or link. */
    public static class QuoteInfo {
        /** The quoted message's content type (1 for an encrypted message's placeholder). */
        public int type;
        public String text;
        /** The text before translation, when the quote shows a translation. */
        public String originalText;
        public ImageInfoParser.ImageInfo imageInfo;
        public VideoInfoParser.VideoInfo videoInfo;
        public SpaceDo spaceDo;
        public String linkUrl;
        public boolean isChatRecord;
        public long topicId;
    }

    /** A reply's quote as the older reply row shows it: the quoted sender's name and text. */
    public static class ReplyInfo {
        public String sourceNick;
        /** "name: quoted text", or the quoted text alone when the reply names no sender. */
        public String text;
    }

    /** The quote of a reply message; null for a message that answers none. */
    public static ReplyInfo parseReplyInfo(Message message) {
        Message source = MessageUtils2.getReplySourceMessage(message);
        if (source == null) {
            return null;
        }
        ReplyInfo info = new ReplyInfo();
        info.sourceNick = ((MessageContent.ReplyMessageContent) message.messageContent()).getSourceNick();
        String quoted = ReplyTextUtils.getSourceText(source);
        if (quoted != null) {
            info.text = info.sourceNick == null || info.sourceNick.isEmpty() ? quoted : info.sourceNick + ": " + quoted;
        }
        return info;
    }

    /** Reads the quote of a message itself; null leaves it to the rows' own builders. */
    public interface QuoteContentParserPlugin {
        QuoteInfo parseQuoteContent(Message message);
    }

    /** The reply quotes a part of its source's text, not all of it. */
    public static boolean isPartialReply(Message message, MessageContent.ReplyMessageContent replyMessageContent) {
        return message != null && replyMessageContent != null
                && PartialReplyManager.INSTANCE.getPartialReplyObject(message) != null;
    }
}
