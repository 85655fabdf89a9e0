/*
 * Relays the result of sending a picture to the owner task's conversation field, which serves as
 * the result callback here. A send counts as successful only when the returned message belongs to
 * the task's conversationId; a snackbar for this listener's own conversation is shown when the
 * task's params ask for it and the task has an activity.
 */
package com.alibaba.android.dingtalkim.impls;

import android.text.TextUtils;

import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import unnamed.SnackBarHelper;

public class SendPictureListener implements ChatMessageSender.ChatSenderListener {

    public final Conversation conversation;
    public final SendPictureTask owner;

    public SendPictureListener(SendPictureTask task, Conversation conversation) {
        owner = task;
        this.conversation = conversation;
    }

    @Override
    public void onSuccess(Message message) {
        // A null message, a message without a conversation, or one from another conversation is
        // reported as failure with code "400".
        if (null != message && null != message.conversation()
                && TextUtils.equals(owner.conversationId, message.conversation().conversationId())) {
            if (owner.params.showSnackBar && owner.activity != null) {
                SnackBarHelper.showSnackBar(owner.activity, false, conversation, 1);
            }
            owner.conversation.onSuccess(null);
        } else {
            owner.conversation.onException("400", "send picture failed");
        }
    }

    @Override
    public void onFailed(Message message, String code, String msg) {
        owner.conversation.onException(code, msg);
    }

    @Override
    public void onProgress(Message message, int progress) {

    }
}
