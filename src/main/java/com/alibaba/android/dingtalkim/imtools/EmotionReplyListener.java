/*
 * Receives the result of one emotion-reply request and finishes sending the topic emotion reply
 * through ChatMessageSender, using the request parameters captured at construction. On success,
 * the received message is handed to a SendEmotionReplyTask running on a new thread named
 * SendTopicEmotionReply. On failure, the reply is sent directly on the thread that reports the
 * error. Each callback first offers the call to the IpChange hook and skips its own body when the
 * runtime reports support for it.
 */
package com.alibaba.android.dingtalkim.imtools;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.base.sender.MessageInfoListener;
import com.alibaba.wukong.im.Message;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ActivityUtils;

public class EmotionReplyListener implements ApiEventListener<Message> {
    /**
     * Shared by all instances; each callback passes it to AndroidInstantRuntime.support with a
     * fixed key before running its own body.
     */
    private static transient IpChange $ipChange;
    public final ChatMessageSender chatMessageSender;
    public final long conversationId;
    public final String emotionCode;
    public final String emotionName;
    public final String extra;
    public final MessageInfoListener listener;
    public final long messageId;
    public final String replyContent;
    public final int type;

    /**
     * Only stores the arguments. Every field is final, so one listener serves one reply request,
     * and the success and failure paths see the same parameters.
     */
    public EmotionReplyListener(ChatMessageSender chatMessageSender, long conversationId, long messageId, int type, String emotionName, String emotionCode, String replyContent, String extra, MessageInfoListener listener) {
        this.chatMessageSender = chatMessageSender;
        this.conversationId = conversationId;
        this.messageId = messageId;
        this.type = type;
        this.emotionName = emotionName;
        this.emotionCode = emotionCode;
        this.replyContent = replyContent;
        this.extra = extra;
        this.listener = listener;
    }

    @Override
    public void onProgress(Object o, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1355495253")) {
            ipChange.ipc$dispatch("-1355495253", new Object[]{this, o, i});
        }
    }

    @Override
    public void onDataReceived(Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1926371348")) {
            ipChange.ipc$dispatch("1926371348", new Object[]{this, message});
            return;
        }
        // The send runs off the callback thread here, unlike onException, which sends on whatever
        // thread delivers the failure.
        ActivityUtils.createThread("SendTopicEmotionReply").start(new SendEmotionReplyTask(this, message));
    }

    @Override
    public void onException(String s, String s2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "195470598")) {
            ipChange.ipc$dispatch("195470598", new Object[]{this, s, s2});
            return;
        }
        // On failure the reply is sent without the received message
        this.chatMessageSender.sendTopicEmotionReply(this.conversationId, this.messageId, this.type, this.emotionName, this.emotionCode, this.replyContent, this.extra, this.listener, null);
    }
}
