package com.alibaba.android.dingtalkim.adapters;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import unnamed.ImageInfoParser;
import unnamed.PartialReplyManager;
import unnamed.VideoInfoParser;

/** What a reply row shows of the message it quotes, and how a plugin may build it. */
public class BaseReplyMsgViewHolder {
    /** The colour of a quote that opens something (a link, a chat record). */
    public static final int defaultLinkColor = 0xFF3296FA;

    /** The quoted message as the reply row shows it: its text, picture, video or link. */
    public static class QuoteInfo {
        /** The quoted message's content type. */
        public int type;
        public String text;
        /** The text before mentions and translation were applied. */
        public String originalText;
        public String linkUrl;
        public boolean isChatRecord;
        public long topicId;
        public ImageInfoParser.ImageInfo imageInfo;
        public SpaceDo spaceDo;
        public VideoInfoParser.VideoInfo videoInfo;
    }

    /** A plugin that builds the quote of a message itself; null leaves it to the row. */
    public interface QuoteContentParserPlugin {
        QuoteInfo parseQuoteContent(Message message);
    }

    /** Whether the reply quotes only a part of its source's text. */
    public static boolean isPartialReply(Message message, MessageContent.ReplyMessageContent content) {
        return message != null && content != null && PartialReplyManager.INSTANCE.getPartialReplyObject(message) != null;
    }
}
