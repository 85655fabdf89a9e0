package com.alibaba.android.dingtalkim.forward;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.domain.DDDomain;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.model.MessageRecipientDataObject;
import com.alibaba.android.dingtalkim.forward.util.ForwardUtils;
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ForwardDataCenter;
import unnamed.PreviewHolder;

/**
 * Forwards something to the conversations the user picked: unless told to forward directly, the
 * forward dialog asks first (it shows what goes and takes words to add); on send, each recipient
 * gets the forwarded content, then the added words. The dialog's buttons are reported to the
 * listener set here (send after the forward went out).
 */
public abstract class BaseForwardHandler {

    /** Told which button of the forward dialog the user pressed. */
    public interface OnForwardDialogClickListener {
        void onConfirm();

        void onCancel();
    }

    protected OnForwardDialogClickListener onForwardDialogClickListener;
    protected boolean forwardDirectly;
    protected boolean finishPageOnForward = true;

    public void setOnForwardDialogClickListener(OnForwardDialogClickListener listener) {
        this.onForwardDialogClickListener = listener;
    }

    public void setForwardDirectly(boolean forwardDirectly) {
        this.forwardDirectly = forwardDirectly;
    }

    /** Whether the page that started the forward closes once it is sent (it does unless told). */
    public void setFinishPageOnForward(boolean finishPageOnForward) {
        this.finishPageOnForward = finishPageOnForward;
    }

    /** The forward dialog comes first unless the forward goes directly. */
    public boolean isShowForwardDialog() {
        return !forwardDirectly;
    }

    public void share2SingleConversation(final Activity activity, DingtalkConversation conversation, ForwardAppendInfo appendInfo) {
        final List<MessageRecipientDataObject> recipients = ForwardUtils.toRecipients(conversation);
        if (recipients == null) {
            return;
        }
        if (!isShowForwardDialog()) {
            share2Conversations(activity, recipients, appendInfo);
            return;
        }
        ForwardUtils.showForwardDialogWithTitle(activity, recipients, null, appendInfo, new ForwardUtils.OnDialogListener() {
            @Override
            public PreviewHolder getPreviewHolder() {
                return null;
            }

            @Override
            public void onFillTipInfo(TextView textView) {
                fillForwardTip(textView);
            }

            @Override
            public void onNegativeClick() {
                if (onForwardDialogClickListener != null) {
                    onForwardDialogClickListener.onCancel();
                }
            }

            @Override
            public void onPositiveClick(ForwardAppendInfo info) {
                share2Conversations(activity, recipients, info);
                if (onForwardDialogClickListener != null) {
                    onForwardDialogClickListener.onConfirm();
                }
            }

            @Override
            public void onResetAppendHint(EditText editText) {
                resetAppendHint(editText);
            }
        });
    }

    /**
     * Sends to each recipient (each becomes the latest of the recent forward targets), then closes
     * the page when asked.
     */
    public void share2Conversations(Activity activity, List<MessageRecipientDataObject> recipients, ForwardAppendInfo appendInfo) {
        ConversationService service = IMEngine.getIMService(ConversationService.class);
        for (MessageRecipientDataObject recipient : recipients) {
            Conversation target = recipient == null ? null : service.getConversationFromMemory(recipient.getCid());
            if (target == null) {
                continue;
            }
            ChatMessageSender sender = new ChatMessageSender(target);
            forwardTo(sender, target);
            ForwardDataCenter.getInstance().addRecentCid(target.conversationId(), DDDomain.getSubDomain(activity));
            if (appendInfo != null && !TextUtils.isEmpty(appendInfo.appendText)) {
                sender.sendText(ChatMessageSender.buildParam(appendInfo.appendText, toTextKeys(appendInfo.atUserMap), null), null);
            }
        }
        if (finishPageOnForward && activity != null) {
            activity.finish();
        }
    }

    private static Map<String, String> toTextKeys(Map<?, ?> map) {
        Map<String, String> result = new HashMap<>();
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                result.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return result;
    }

    /** Sends the forwarded content to one recipient. */
    protected abstract void forwardTo(ChatMessageSender sender, Conversation target);

    /** What the dialog says is forwarded. */
    protected abstract String getForwardTip();

    public void fillForwardTip(TextView textView) {
        textView.setText(getForwardTip());
    }

    /** The dialog's hint for added words stays as the dialog set it. */
    public void resetAppendHint(EditText editText) {
    }
}
