package com.alibaba.android.dingtalkim.imtools;

import com.alibaba.wukong.im.Message;

/**
 * Sends the topic emotion reply an {@link EmotionReplyListener} holds, to the message its call
 * got.
 */
public class SendEmotionReplyTask implements Runnable {
    private final EmotionReplyListener replyListener;
    private final Message message;

    public SendEmotionReplyTask(EmotionReplyListener replyListener, Message message) {
        this.replyListener = replyListener;
        this.message = message;
    }

    @Override
    public void run() {
        EmotionReplyListener l = replyListener;
        l.chatMessageSender.sendTopicEmotionReply(l.conversationId, l.messageId, l.type, l.emotionName, l.emotionCode,
                l.replyContent, l.extra, l.listener, message);
    }
}
