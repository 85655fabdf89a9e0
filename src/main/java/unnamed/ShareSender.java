/*
 * Sends the bundle's share_url as a text message into the conversation whose id is the channel.
 * The result goes to the callback through CallbackUtils: success with null, or the sender's
 * failure code and message.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;

/**
 * Shares a link into the chat: the bundle's {@code share_url} goes as a text message to the
 * conversation the channel names.
 */
public final class ShareSender {
    private ShareSender() {
    }

    public static void send(Bundle bundle, String channel, final Callback<Void> callback) {
        String url = bundle == null ? null : bundle.getString("share_url");
        // An empty channel skips the lookup. Otherwise only the IM engine's in-memory conversation
        // is consulted, and a null result counts as no target.
        Conversation target = TextUtils.isEmpty(channel) ? null
                : IMEngine.getIMService(ConversationService.class).getConversationFromMemory(channel);
        // A missing url or conversation ends with code "400" before any sender is built.
        if (TextUtils.isEmpty(url) || target == null) {
            CallbackUtils.onException(callback, "400", "nothing to share or no conversation");
            return;
        }
        ChatMessageSender sender = new ChatMessageSender(target);
        sender.setSenderListener(new ChatMessageSender.ChatSenderListener() {
            @Override
            public void onSuccess(Message message) {
                CallbackUtils.onSuccess(callback, null);
            }

            // Progress is ignored; the callback hears only the final success or failure.
            @Override
            public void onProgress(Message message, int progress) {
            }

            @Override
            public void onFailed(Message message, String code, String msg) {
                CallbackUtils.onException(callback, code, msg);
            }
        });
        // The url is the whole text; the other build parameters and the send argument are null.
        sender.sendText(ChatMessageSender.buildParam(url, null, null), null);
    }
}
