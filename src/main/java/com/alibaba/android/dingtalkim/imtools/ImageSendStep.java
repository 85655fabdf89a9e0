package com.alibaba.android.dingtalkim.imtools;

import com.alibaba.wukong.im.Message;

/**
 * A picture send that waits for its image to be put in the image cache: the sender, the picture
 * message (and the message of its thumbnail), and how the send goes on once the image is there.
 */
public class ImageSendStep {
    /** How a waiting send goes on: as a first send, or as a send again of the same message. */
    public static class SendContext {
        public final boolean isNew;

        public SendContext(boolean isNew) {
            this.isNew = isNew;
        }
    }

    public final ChatMessageSender chatMessageSender;
    public final SendContext sendContext;
    public final Message message;
    public final Message thumbnailMessage;

    public ImageSendStep(ChatMessageSender chatMessageSender, SendContext sendContext, Message message,
                         Message thumbnailMessage) {
        this.chatMessageSender = chatMessageSender;
        this.sendContext = sendContext;
        this.message = message;
        this.thumbnailMessage = thumbnailMessage;
    }
}
