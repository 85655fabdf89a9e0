/*
 * Stand-in for the IM SDK's MessageBuilder: makes unsent messages.
 */
package com.alibaba.wukong.im;

public interface MessageBuilder {
    Message buildTextMessage(String text);

    /** A rich text message with its extension; replyInfo is null unless it answers a message. */
    Message buildRichTextMessage(String desc, String payloadV2, MessageContent.RichTextMessageContent.ReplyInfo replyInfo,
            java.util.Map<String, String> extension);
}
