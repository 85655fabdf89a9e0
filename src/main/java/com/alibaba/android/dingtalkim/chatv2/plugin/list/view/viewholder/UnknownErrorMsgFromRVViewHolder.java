/*
 * Shows a hint text in a bubble in place of a message's content. create inflates a layout picked
 * from the message context, and bindViews then finds the text view and sets the bubble background.
 * bindViewModel depends on both of those steps. In a one-IM chat the base binding runs, the hint
 * is a fixed one-IM string, and a ClickableTextBinder links the text to the conversation and
 * message ids. In other chats the base binding is skipped and ChatBubbleResolver chooses the hint.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.alibaba.wukong.im.Message;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.jetbrains.annotations.NotNull;

import unnamed.BubbleDrawables;
import unnamed.ChatBubbleResolver;
import unnamed.ChatMsgItemViewFactory;
import unnamed.ClickableTextBinder;
import unnamed.IdRes5;
import unnamed.Logger;
import unnamed.MsgContext;
import unnamed.StringRes6;
import unnamed.UserMsgViewModel;
import unnamed.ViewHolderInitParam;

public class UnknownErrorMsgFromRVViewHolder extends AbsUserMsgRVViewHolder {
    private static transient IpChange $ipChange;

    /**
     * Found in bindViews and written on every bind, so bindViews must run before bindViewModel.
     */
    public TextView messageText;
    /**
     * Created on the first one-IM bind and reused by later binds of this holder.
     */
    public ClickableTextBinder readTracker;

    public static UnknownErrorMsgFromRVViewHolder create(@NonNull ViewHolderInitParam initParam) {
        if (AndroidInstantRuntime.support($ipChange, "-417470537")) {
            return (UnknownErrorMsgFromRVViewHolder) $ipChange.ipc$dispatch("-417470537", new Object[]{initParam});
        }
        ViewGroup parent = initParam.getParent();
        // The inflated layout comes from resolveSenderTitle with false, while getLayoutId uses
        // resolveUnknownTitle.
        int layout = getLayoutFor(initParam.getMsgContext());
        View view = ChatMsgItemViewFactory.inflateView(parent.getContext(), layout, parent);
        return new UnknownErrorMsgFromRVViewHolder(initParam, view);
    }

    @Override
    public void bindViews(View itemView) {
        if (AndroidInstantRuntime.support($ipChange, "1360716388")) {
            $ipChange.ipc$dispatch("1360716388", new Object[]{this, itemView});
            return;
        }
        super.bindViews(itemView);
        messageText = (TextView) itemView.findViewById(IdRes5.chatting_content_tv);
        // Skipped when the base class found no content view.
        if (contentView != null) {
            ViewCompat.setBackground(contentView, BubbleDrawables.getBubbleBackground(activity, false, true));
        }
    }

    @Override
    public void bindViewModel(@NotNull UserMsgViewModel viewModel) {
        if (AndroidInstantRuntime.support($ipChange, "150784484")) {
            $ipChange.ipc$dispatch("150784484", new Object[]{this, viewModel});
            return;
        }
        // The base binding runs only for one-IM chats; other chats bind just the hint text.
        boolean isOneImMessage = msgContext.chatInfo.isOneImChat();
        if(isOneImMessage) {
            super.bindViewModel(viewModel);
        }

        Message cm = viewModel.getMessage();
        // Logs the type, the original type value and the raw content; getMessage and getOriginType
        // must not return null here.
        Logger.trace("UnknownErrorMsgFromRVViewHolder", "onBindUserMessage type=", viewModel.getType(), " originType=", viewModel.getOriginType().typeValue(), " ", cm.messageContent());
        // One-IM chats get a fixed string resource, and other chats get a hint resolved from the
        // context and the message.
        int hint = isOneImMessage ? StringRes6.dt_ding_one_im_not_support_msg_hint :
                ChatBubbleResolver.resolveMessageHint(msgContext, cm);
        messageText.setText(hint);

        if(isOneImMessage) {
            // Created lazily, so holders that never show a one-IM message never allocate it.
            if(readTracker == null) {
                readTracker = new ClickableTextBinder();
            }
            // Links the text view to this conversation id and message id.
            readTracker.bindCidLink(activity, messageText, msgContext.conversation.conversationId(), cm.messageId());
        }
    }

    public UnknownErrorMsgFromRVViewHolder(@NonNull ViewHolderInitParam initParam, @NonNull View itemView) {
        super(initParam, itemView);
    }

    public static int getLayoutFor(MsgContext msgContext) {
        if (AndroidInstantRuntime.support($ipChange, "-1439109429")) {
            return (int) $ipChange.ipc$dispatch("-1439109429", new Object[]{msgContext});
        }
        return ChatBubbleResolver.resolveSenderTitle(msgContext, false);
    }

    @Override
    public int getLayoutId() {
        if (AndroidInstantRuntime.support($ipChange, "413590604")) {
            return (int) $ipChange.ipc$dispatch("413590604", new Object[]{this});
        }
        return ChatBubbleResolver.resolveUnknownTitle(msgContext, false);
    }
}
