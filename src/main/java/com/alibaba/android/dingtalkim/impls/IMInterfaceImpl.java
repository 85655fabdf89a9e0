package com.alibaba.android.dingtalkim.impls;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.chat.IChatMsgPage;
import com.alibaba.android.dingtalkim.chatv2.page.ChatMsgPage;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.base.model.MessageForwardObject;
import com.alibaba.android.dingtalkim.forward.ForwardPickConversationActivity;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;

import unnamed.ChatMsgPageFactory;
import unnamed.ChatParam;
import unnamed.MailNavigator;

/**
 * 消息模块的实现：打开会话（聊天页）。
 * 聊天页的地址带会话 id（cid），调用方给的参数放进 Intent 的 extras。
 */
public class IMInterfaceImpl extends IMInterface {

    /** 聊天页的地址，cid 参数为会话 id */
    public static final String CONVERSATION_PAGE_URL = "example://client.example/page/conversation";

    /** The work-notification list's address, cid parameter the conversation id. */
    public static final String OA_LIST_PAGE_URL = "example://client.example/page/oa_list";

    /** The receiver waiting for the conversation picked for a mail, if any. */
    private static BroadcastReceiver sMailToChatReceiver;

    /** The text with its emoji codes drawn as emoji pictures of the given size (an Integer, in px). */
    @Override
    public CharSequence parseEmoji(Context context, CharSequence text, Object size, boolean useImages, boolean flag) {
        if (text == null) {
            return null;
        }
        int textSize = size instanceof Number ? ((Number) size).intValue() : 0;
        return unnamed.EmojiUtils.getInstance().parseEmoji(context, text.toString(), textSize, useImages);
    }

    @Override
    public void openConversation(Activity activity, String cid, boolean fromNotification) {
        openConversationPage(activity, cid, null, null);
    }

    @Override
    public void openConversation(Activity activity, String cid, Bundle bundle, Object rewriter) {
        openConversationPage(activity, cid, bundle, rewriter instanceof IntentRewriter ? (IntentRewriter) rewriter : null);
    }

    @Override
    public void navToConversation(Activity activity, String cid, Bundle bundle, boolean fromNotification) {
        openConversationPage(activity, cid, bundle, null);
    }

    /** Opens the chat page of the conversation. */
    @Override
    public void openChatPage(Object context, Object conversation, boolean fromNotification) {
        if (context instanceof Context && conversation instanceof Conversation) {
            openConversationPage((Context) context, ((Conversation) conversation).conversationId(), null, null);
        }
    }

    @Override
    public void navToChatPage(Object context, String cid, Bundle bundle, boolean fromNotification) {
        if (context instanceof Context) {
            openConversationPage((Context) context, cid, bundle, null);
        }
    }

    private static boolean openConversationPage(Context context, String cid, final Bundle extras,
            final IntentRewriter rewriter) {
        if (context == null || TextUtils.isEmpty(cid)) {
            return false;
        }
        // A conversation that gathers work notices opens as the work-notification list.
        Conversation conversation = IMEngine.getIMService(ConversationService.class).getConversationFromMemory(cid);
        String page = unnamed.ConversationUtils.isWorkNoticeList(conversation) ? OA_LIST_PAGE_URL : CONVERSATION_PAGE_URL;
        String url = Uri.parse(page).buildUpon().appendQueryParameter("cid", cid).build().toString();
        Navigator navigator = (Navigator) Doraemon.getArtifact(Navigator.NAVIGATOR_ARTIFACT);
        return navigator.from(context).to(url, intent -> {
            Intent result = intent;
            if (extras != null) {
                result.putExtras(extras);
            }
            result.putExtra("conversation_id", cid);
            if (rewriter != null) {
                result = rewriter.onIntentRewrite(result);
            }
            return result;
        });
    }

    /**
     * Forwards what the object names to its conversation: the target is looked up first, then
     * {@link ForwardConversationCallback} fetches the message when it is named by id and forwards
     * it, after the forward dialog unless {@code forwardDirectly}. The callback hears the result.
     */
    @Override
    public void forwardMsg(Activity activity, MessageForwardObject forwardObject, boolean forwardDirectly, Callback<Void> callback) {
        if (forwardObject == null || TextUtils.isEmpty(forwardObject.getToCid())) {
            CallbackUtils.onException(callback, "-1", "forwardMsg: no target conversation");
            return;
        }
        IMEngine.getIMService(ConversationService.class).getConversation(
                new ForwardConversationCallback(this, activity, callback, forwardObject, forwardDirectly),
                forwardObject.getToCid());
    }

    /**
     * The forward page: the conversation picker with the caller's extras. A mail that the extras
     * name (the mail part's send-to-chat action, with its account and server id) goes to the
     * conversation picked through the mail part's send-to-chat check.
     */
    @Override
    public void openForwardChat(final Activity activity, String text, final Bundle bundle) {
        if (activity == null || bundle == null) {
            return;
        }
        if ("intent_key_send_mail_to_chat_action_type".equals(bundle.getString("android.intent.mail.EXTRA_ACTION_TYPE"))) {
            final LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
            if (sMailToChatReceiver != null) {
                broadcasts.unregisterReceiver(sMailToChatReceiver);
            }
            sMailToChatReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    broadcasts.unregisterReceiver(this);
                    if (sMailToChatReceiver == this) {
                        sMailToChatReceiver = null;
                    }
                    if (intent.getLongExtra("intent_key_menu_seed", 0L) == bundle.getLong("intent_key_menu_seed")) {
                        Conversation picked = IMEngine.getIMService(ConversationService.class)
                                .getConversationFromMemory(intent.getStringExtra("conversation_id"));
                        MailNavigator.checkAndSendMailAndChat(activity, bundle.getString("intent_key_mail_account_name"),
                                bundle.getString("intent_key_mail_server_id"), picked, true, null);
                    }
                }
            };
            broadcasts.registerReceiver(sMailToChatReceiver,
                    new IntentFilter(ForwardPickConversationActivity.ACTION_CONVERSATION_FORWARD));
        }
        pickConversation(activity, null, bundle, 0);
    }

    /**
     * Opens the conversation picker with the caller's extras; it answers with the forward broadcast
     * (see {@link ForwardPickConversationActivity}), and with a result when a request code is given.
     */
    @Override
    public void pickConversation(Context context, Object conversation, Bundle extras, int requestCode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ForwardPickConversationActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (context instanceof Activity) {
            if (requestCode > 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Hands the message {@code mid} of the conversation to the listener (an ApiEventListener). */
    @Override
    @SuppressWarnings("unchecked")
    public void fetchMessage(String cid, Object mid, Object callback) {
        final ApiEventListener<Message> listener = callback instanceof ApiEventListener ? (ApiEventListener<Message>) callback : null;
        final long messageId = mid instanceof Number ? ((Number) mid).longValue() : 0L;
        Conversation conversation = TextUtils.isEmpty(cid) ? null
                : IMEngine.getIMService(ConversationService.class).getConversationFromMemory(cid);
        if (conversation == null) {
            if (listener != null) {
                listener.onException("404", "conversation not found");
            }
            return;
        }
        conversation.getMessage(messageId, new Callback<Message>() {
            @Override
            public void onSuccess(Message message) {
                if (listener == null) {
                    return;
                }
                if (message == null) {
                    listener.onException("404", "message not found");
                } else {
                    listener.onDataReceived(message);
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

    /** The recorder's result: the recorded file under "videoURL" (its only value the chat reads by name). */
    @Override
    public unnamed.VideoRecordResult parseVideoRecordResult(Bundle bundle) {
        if (bundle == null || TextUtils.isEmpty(bundle.getString("videoURL"))) {
            return null;
        }
        unnamed.VideoRecordResult result = new unnamed.VideoRecordResult();
        result.tempVideoPath = bundle.getString("videoURL");
        return result;
    }

    /**
     * Sends a text message (type 1, its data the text) to a conversation: the target is the
     * conversation's id, or a user's id for the single chat with that user (made when there is
     * none). The listener (an ApiEventListener) hears the sent message or why it failed.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void sendMessage(Object target, final SendMessageObject message, Object callback) {
        final ApiEventListener<Object> listener = callback instanceof ApiEventListener ? (ApiEventListener<Object>) callback : null;
        if (message == null || message.messageType != 1 || TextUtils.isEmpty(message.messageData)) {
            if (listener != null) {
                listener.onException("400", "no text to send");
            }
            return;
        }
        final Callback<Message> sent = new Callback<Message>() {
            @Override
            public void onSuccess(Message result) {
                if (listener != null) {
                    listener.onDataReceived(result);
                }
            }

            @Override
            public void onException(String code, String reason) {
                if (listener != null) {
                    listener.onException(code, reason);
                }
            }
        };
        Callback<Conversation> found = new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                IMEngine.getIMService(MessageBuilder.class).buildTextMessage(message.messageData).sendTo(conversation, sent);
            }

            @Override
            public void onException(String code, String reason) {
                sent.onException(code, reason);
            }
        };
        ConversationService service = IMEngine.getIMService(ConversationService.class);
        if (target instanceof Number) {
            service.createConversation(found, null, null, null, Conversation.TYPE_SINGLE, ((Number) target).longValue());
        } else {
            service.getConversation(found, target == null ? null : String.valueOf(target));
        }
    }

    /** Sends the cloud-space file to the conversation as a file message of the space. */
    public void forwardSpaceFile(Activity activity, String spaceId, String fileId, String cid, Callback<Message> callback) {
        Conversation conversation = TextUtils.isEmpty(cid) ? null
                : IMEngine.getIMService(ConversationService.class).getConversationFromMemory(cid);
        if (conversation == null) {
            CallbackUtils.onException(callback, "404", "conversation not found");
            return;
        }
        SpaceDo spaceDo = new SpaceDo();
        spaceDo.spaceId = spaceId;
        spaceDo.fileId = fileId;
        IMEngine.getIMService(MessageBuilder.class).buildMessage(spaceDo).sendTo(conversation, callback);
    }

    /**
     * A chat page embedded in the AI feed's message card (its only caller): the page takes the
     * feed's top bar, and the card drives its life (resume, pause, active, release).
     */
    @Override
    public void createChatMsgPage(Object param, final Callback<IChatMsgPage> callback) {
        if (!(param instanceof ChatParam) || !(((ChatParam) param).getActivity() instanceof DingtalkBaseActivity)) {
            return;
        }
        ChatParam chatParam = (ChatParam) param;
        new ChatMsgPageFactory((DingtalkBaseActivity) chatParam.getActivity()).createChatMsgPage(chatParam,
                (conversation, builder) -> builder.setOdyssey(true).setConversationMode(true),
                new Callback<ChatMsgPage>() {
                    @Override
                    public void onSuccess(ChatMsgPage page) {
                        callback.onSuccess(page);
                    }

                    @Override
                    public void onException(String code, String reason) {
                        callback.onException(code, reason);
                    }
                });
    }

    /** The device's transcriber (its stand-in here). */
    @Override
    public com.alibaba.android.dingtalkim.base.voice.v2.VoiceTranscriberInterface getVoiceTranscriber() {
        return new com.alibaba.android.dingtalkim.base.voice.v2.DeviceVoiceTranscriber();
    }
}
