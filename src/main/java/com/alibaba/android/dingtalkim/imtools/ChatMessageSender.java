package com.alibaba.android.dingtalkim.imtools;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.MessageContent;

import unnamed.Logger;

/**
 * Sends messages of the signed-in user to one conversation through the IM SDK and tells its
 * listener how each send went.
 */
public class ChatMessageSender {
    private static final String TAG = "ChatMessageSender";

    /** How a send went. */
    public interface ChatSenderListener {
        void onSuccess(Message message);

        void onProgress(Message message, int progress);

        void onFailed(Message message, String code, String msg);
    }

    private final Conversation conversation;
    private ChatSenderListener senderListener;

    public ChatMessageSender(Conversation conversation) {
        this.conversation = conversation;
    }

    /** The message is in a secret chat, whose messages burn after reading. */
    public static boolean isBurnChat(Message message) {
        return message != null && unnamed.ConversationUtils.isSecretChat(message.conversation());
    }

    public void setSenderListener(ChatSenderListener listener) {
        this.senderListener = listener;
    }

    /**
     * Sends the message to this sender's conversation; isNew tells a first send from a send again
     * of the same message (in the log only).
     */
    public void sendMessage(final Message message, boolean isNew) {
        Logger.log(TAG, "send isNew=", isNew, " cid=", conversation == null ? null : conversation.conversationId());
        if (message == null || conversation == null) {
            ChatSenderListener listener = senderListener;
            if (listener != null) {
                listener.onFailed(message, "400", "no message or conversation");
            }
            return;
        }
        message.sendTo(conversation, new Callback<Message>() {
            @Override
            public void onSuccess(Message sent) {
                ChatSenderListener listener = senderListener;
                if (listener != null) {
                    listener.onProgress(sent, 100);
                    listener.onSuccess(sent);
                }
            }

            @Override
            public void onException(String code, String reason) {
                ChatSenderListener listener = senderListener;
                if (listener != null) {
                    listener.onFailed(message, code, reason);
                }
            }
        });
    }

    /** Sends a new message with the content of the given one; only text can be made anew. */
    public void resendAsNew(Message message) {
        MessageContent content = message == null ? null : message.messageContent();
        if (!(content instanceof MessageContent.TextContent)) {
            ChatSenderListener listener = senderListener;
            if (listener != null) {
                listener.onFailed(message, "400", "content cannot be sent again");
            }
            return;
        }
        Message copy = IMEngine.getIMService(MessageBuilder.class).buildTextMessage(((MessageContent.TextContent) content).text());
        sendMessage(copy, true);
    }

    /** Sends the message on its sender's behalf; it goes through the same conversation. */
    public void sendDelegated(Message message) {
        sendMessage(message, false);
    }

    /** Builds a rich text message of the param (with its extension and mentions) and sends it. */
    public void sendRichText(com.alibaba.android.dingtalkim.base.SendRichTextParam param) {
        if (param == null) {
            return;
        }
        java.util.Map<String, String> extension = new java.util.HashMap<>();
        if (param.mExtra != null) {
            extension.putAll(param.mExtra);
        }
        if (param.mAtUidMap != null && !param.mAtUidMap.isEmpty()) {
            extension.put("atUids", android.text.TextUtils.join(",", param.mAtUidMap.keySet()));
        }
        Message message = IMEngine.getIMService(MessageBuilder.class).buildRichTextMessage(param.mDesc, param.mPayloadV2, null, extension);
        if (param.mProcessor != null) {
            param.mProcessor.process(message);
        }
        sendMessage(message, true);
    }
}
