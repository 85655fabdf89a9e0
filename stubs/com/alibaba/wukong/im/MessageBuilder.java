/*
 * Stand-in for the IM SDK's MessageBuilder: makes unsent messages.
 */
package com.alibaba.wukong.im;

public interface MessageBuilder {
    Message buildTextMessage(String text);

    /** A rich text message with its extension; replyInfo is null unless it answers a message. */
    Message buildRichTextMessage(String desc, String payloadV2, MessageContent.RichTextMessageContent.ReplyInfo replyInfo,
            java.util.Map<String, String> extension);

    /** A text message that mentions the given members (uid to name) and roles (role id to name). */
    Message buildTextMessage(String text, java.util.Map<Long, String> atOpenIds, java.util.Map<Long, String> atCustomRoleIds);

    /** A picture at url (its original at originUrl), with the file's name; original tells whether it is sent uncompressed. */
    Message buildImageMessage(String url, String originUrl, String fileName, long size, boolean original);

    /** A location: the map snapshot at picUrl, the place's point and name. */
    Message buildLocationMessage(String picUrl, double latitude, double longitude, String locationName);

    /** A file at path. */
    Message buildFileMessage(String path, String fileName, long size);

    /** A video file at path, with its length, frame size and cover picture. */
    Message buildVideoMessage(String path, String fileName, long size, long duration, int width, int height, String picUrl);

    /** An emotion picture message. */
    Message buildEmotionMessage();

    /** A link message: its address, text, title, picture and extension. */
    Message buildLinkedMessage(String url, String text, String title, String picUrl, java.util.Map<String, String> extension);

    /** A new message with the source's content and extension, and the given extension added. */
    Message buildForwardMessage(Message source, java.util.Map<String, String> extension);

    /** A message of the given content (a cloud-space file, a card). */
    Message buildMessage(MessageContent content);

    /** A text reply to the source message, with the members and roles it mentions. */
    Message buildReplyMessage(Message source, String text, java.util.Map<Long, String> atOpenIds,
            java.util.Map<Long, String> atCustomRoleIds);
}
