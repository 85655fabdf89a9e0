package com.alibaba.android.dingtalkim.imtools;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.MessageContent;

import com.alibaba.android.dingtalkim.base.model.EmotionDetailObject;
import com.alibaba.android.dingtalkim.base.sender.MessageInfoListener;
import com.alibaba.wukong.im.message.MessageBuilderParam;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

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

    private Conversation conversation;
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

    /** Points this sender at another conversation (the page's current one). */
    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    /** The sender has a conversation the user can still send to. */
    public boolean isValidPeer() {
        return conversation != null && conversation.isValid();
    }

    /** The sub conversation this sender sends to; this sender sends to its conversation only. */
    public Conversation getSubConversation() {
        return null;
    }

    /** The send params of a text: its mentions of members and roles, keyed by their ids in text form. */
    public static MessageBuilderParam buildParam(String text, Map<String, String> atUids, Map<String, String> atRoles) {
        MessageBuilderParam param = new MessageBuilderParam();
        param.text = text;
        param.atOpenIds = toIdMap(atUids);
        param.atCustomRoleIds = toIdMap(atRoles);
        return param;
    }

    private static Map<Long, String> toIdMap(Map<String, String> map) {
        Map<Long, String> ids = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                try {
                    ids.put(Long.parseLong(entry.getKey()), entry.getValue());
                } catch (NumberFormatException e) {
                    Logger.log(TAG, "skip mention of ", entry.getKey());
                }
            }
        }
        return ids;
    }

    private static MessageBuilder builder() {
        return IMEngine.getIMService(MessageBuilder.class);
    }

    /** Sends a text with its mentions; extension values are kept in the message's local extras. */
    public void sendText(MessageBuilderParam param, HashMap<String, String> extension) {
        Message message = builder().buildTextMessage(param.text, param.atOpenIds, param.atCustomRoleIds);
        if (extension != null) {
            message.updateLocalExtrasByKeys(extension, false);
        }
        sendMessage(message, true);
    }

    /** Sends a text with its mentions as a reply to the source message. */
    public void sendReply(MessageBuilderParam param, Message source) {
        sendMessage(builder().buildReplyMessage(source, param.text, param.atOpenIds, param.atCustomRoleIds), true);
    }

    /** Sends a text to a peer that the page marks special (a bot or service account); it goes the same way. */
    public void sendTextToSpecialPeer(MessageBuilderParam param, HashMap<String, String> extension) {
        sendText(param, extension);
    }

    /** Sends a text in the light send mode, without extensions. */
    public void sendLightText(MessageBuilderParam param) {
        sendText(param, null);
    }

    /** Sends a picture file; origin 1 sends it uncompressed. */
    public void sendPicture(String url, String originUrl, String fileName, int origin) {
        sendMessage(builder().buildImageMessage(url, originUrl, fileName != null ? fileName : new File(url).getName(),
                new File(url).length(), origin == 1), true);
    }

    /** Sends a picture in the light send mode. */
    public void sendLightPicture(String url, int origin) {
        sendPicture(url, url, null, origin);
    }

    /** Sends the file at path. */
    public void sendFile(String path) {
        File file = new File(path);
        sendMessage(builder().buildFileMessage(path, file.getName(), file.length()), true);
    }

    /** Sends a video file with its cover picture. */
    public void sendVideo(String path, String fileName, long size, long duration, int width, int height,
            String coverPath, String coverUrl, boolean original) {
        sendMessage(builder().buildVideoMessage(path, fileName != null ? fileName : new File(path).getName(), size,
                duration, width, height, coverUrl != null ? coverUrl : coverPath), true);
    }

    /** Sends a picture of the device's address-book contact chat; it goes as a plain picture. */
    public void sendLocalPicture(String url, int origin) {
        sendPicture(url, url, null, origin);
    }

    /** Sends a picture as a reply to the message replyTo; the reply is kept in the picture's extension. */
    public void sendReplyPicture(String url, String originUrl, String fileName, int origin, Map<String, String> extension,
            boolean light, boolean special, Message replyTo) {
        Message message = builder().buildImageMessage(url, originUrl, fileName != null ? fileName : new File(url).getName(),
                new File(url).length(), origin == 1);
        Map<String, String> ext = new HashMap<>();
        if (extension != null) {
            ext.putAll(extension);
        }
        if (replyTo != null) {
            ext.put("reply_msg_id", String.valueOf(replyTo.messageId()));
        }
        message.updateLocalExtrasByKeys(ext, false);
        sendMessage(message, true);
    }

    /** Sends a video the camera recorded, with its cover picture; maxDuration is the recorder's limit. */
    public void sendRecordedVideo(String path, long size, String fileName, int width, int height, long maxDuration,
            String coverPath) {
        sendVideo(path, fileName, size, 0, width, height, coverPath, null, true);
    }

    /** Sends a place: the map snapshot, its point and its name. */
    public void sendLocation(String picUrl, double latitude, double longitude, String name) {
        sendMessage(builder().buildLocationMessage(picUrl, latitude, longitude, name), true);
    }

    /**
     * Sends what another module hands the page (a cloud-space file, a name card). Only what the IM
     * SDK can carry as message content is sent; anything else is logged and dropped.
     */
    public void sendThirdPartyMsg(Object content) {
        if (content instanceof MessageContent) {
            sendMessage(builder().buildMessage((MessageContent) content), true);
        } else {
            Logger.log(TAG, "no message content for ", content);
        }
    }

    /** Sends an emotion picture as a message of its own. */
    public void sendEmotion(EmotionDetailObject emotion) {
        if (emotion == null) {
            return;
        }
        sendMessage(builder().buildEmotionMessage(), true);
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

    /**
     * Answers the message of the id in this sender's conversation with the emotion: a reply whose
     * text is the emotion's code ("[name]"). Nothing is sent when the message is not found.
     */
    public void sendEmotionReply(final EmotionDetailObject emotion, long replyMessageId) {
        if (emotion == null || conversation == null) {
            return;
        }
        conversation.getMessage(replyMessageId, new Callback<Message>() {
            @Override
            public void onSuccess(Message source) {
                if (source != null) {
                    sendReply(buildParam("[" + emotion.name + "]", null, null), source);
                }
            }

            @Override
            public void onException(String code, String reason) {
                Logger.log(TAG, "emotion reply: no message ", code, " ", reason);
            }
        });
    }

    /**
     * Answers a topic message with an emotion: a reply to the message (the one given, else the one of
     * the id in this sender's conversation) whose text is the emotion's code ("[name]"); the extra
     * goes into the reply's local extras. The listener is told how it went.
     */
    public void sendTopicEmotionReply(long conversationId, long messageId, int type, final String emotionName,
            String emotionCode, String replyContent, final String extra, final MessageInfoListener listener, Message message) {
        if (message != null) {
            sendTopicEmotionReply(message, emotionName, extra, listener);
            return;
        }
        if (conversation == null) {
            if (listener != null) {
                listener.onException("400", "no conversation");
            }
            return;
        }
        conversation.getMessage(messageId, new Callback<Message>() {
            @Override
            public void onSuccess(Message source) {
                sendTopicEmotionReply(source, emotionName, extra, listener);
            }

            @Override
            public void onException(String code, String reason) {
                if (listener != null) {
                    listener.onException(code, reason);
                }
            }
        });
    }

    private void sendTopicEmotionReply(Message source, String emotionName, String extra, final MessageInfoListener listener) {
        Conversation target = source == null ? null : source.conversation();
        if (target == null) {
            if (listener != null) {
                listener.onException("404", "no message");
            }
            return;
        }
        MessageBuilderParam param = buildParam("[" + emotionName + "]", null, null);
        Message reply = builder().buildReplyMessage(source, param.text, param.atOpenIds, param.atCustomRoleIds);
        if (extra != null) {
            Map<String, String> extras = new HashMap<>();
            extras.put("emotion_reply_extra", extra);
            reply.updateLocalExtrasByKeys(extras, false);
        }
        reply.sendTo(target, new Callback<Message>() {
            @Override
            public void onSuccess(Message sent) {
                if (listener != null) {
                    listener.onSuccess(sent);
                }
            }

            @Override
            public void onException(String code, String reason) {
                if (listener != null) {
                    listener.onException(code, reason);
                }
            }
        });
    }

    /** Sends the message; silent sends go the same way here. */
    public void sendMessage(Message message, boolean isNew, boolean silent) {
        sendMessage(message, isNew);
    }

    /** Sends a link message (its card filled in or its fallback); isResend for a send again. */
    public void sendLinkedMessage(Message message, String url, String picUrl, boolean isResend) {
        Logger.log(TAG, "send link url=", url, " pic=", picUrl);
        sendMessage(message, !isResend);
    }

    /** Goes on with a picture send whose image is now in the image cache. */
    public static void continueSend(ChatMessageSender sender, ImageSendStep.SendContext context, Message message) {
        if (sender != null) {
            sender.sendMessage(message, context == null || context.isNew);
        }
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

    /**
     * Builds a rich text message of the param (with its extension and mentions) and sends it; a
     * post with nothing in it (no text, no picture) is not sent.
     */
    public void sendRichText(com.alibaba.android.dingtalkim.base.SendRichTextParam param) {
        if (param == null || param.mDesc == null || android.text.TextUtils.getTrimmedLength(param.mDesc) == 0) {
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
