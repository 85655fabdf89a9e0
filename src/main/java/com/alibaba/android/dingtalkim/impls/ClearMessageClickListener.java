/*
 * On a dialog click, looks up the conversation whose id is the owner's text through the
 * conversation service, then clears its messages; every outcome, including a failed lookup or a
 * missing conversation, ends at the owner's callback.
 */
package com.alibaba.android.dingtalkim.impls;

import android.content.DialogInterface;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;

/**
 * The confirm button of the clear-messages dialog: clears the messages of the dialog's
 * conversation and tells the dialog's callback how it went.
 */
public class ClearMessageClickListener implements DialogInterface.OnClickListener {
    private final ClearDialogRunnable owner;

    public ClearMessageClickListener(ClearDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The click acts the same whichever button was pressed, since which is ignored; owner.text
        // is the conversation id passed as the lookup's second argument.
        IMEngine.getIMService(com.alibaba.wukong.im.ConversationService.class).getConversation(new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // A lookup that succeeds with no conversation is reported as code 404 instead of
                // calling clearMessages on null.
                if (conversation == null) {
                    CallbackUtils.onException(owner.callback, "404", "conversation not found");
                    return;
                }
                conversation.clearMessages(owner.callback);
            }

            @Override
            public void onException(String code, String reason) {
                CallbackUtils.onException(owner.callback, code, reason);
            }

            @Override
            public void onProgress(Conversation data, int progress) {
            }
        }, owner.text);
    }
}
