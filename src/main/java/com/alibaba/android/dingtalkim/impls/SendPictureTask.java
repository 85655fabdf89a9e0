package com.alibaba.android.dingtalkim.impls;

import android.app.Activity;

import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

/**
 * Sends a picture to a conversation for a caller outside the chat page; the caller's callback
 * (named {@code conversation}, as its users read it) hears how the send went.
 */
public class SendPictureTask implements Runnable {

    /** What the caller asked for besides the picture. */
    public static class Params {
        /** Show a bar leading to the conversation once the picture is sent. */
        public boolean showSnackBar;
    }

    public final Activity activity;
    public final String conversationId;
    public final String url;
    public final Params params;
    public final Callback<Void> conversation;

    public SendPictureTask(Activity activity, String conversationId, String url, Params params, Callback<Void> callback) {
        this.activity = activity;
        this.conversationId = conversationId;
        this.url = url;
        this.params = params != null ? params : new Params();
        this.conversation = callback;
    }

    @Override
    public void run() {
        IMEngine.getIMService(ConversationService.class).getConversation(new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation target) {
                if (target == null) {
                    CallbackUtils.onException(conversation, "404", "conversation not found");
                    return;
                }
                ChatMessageSender sender = new ChatMessageSender(target);
                sender.setSenderListener(new SendPictureListener(SendPictureTask.this, target));
                sender.sendPicture(url, url, null, 0);
            }

            @Override
            public void onException(String code, String reason) {
                CallbackUtils.onException(conversation, code, reason);
            }

            @Override
            public void onProgress(Conversation data, int progress) {
            }
        }, conversationId);
    }
}
