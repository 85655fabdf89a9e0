/*
 * Outgoing-flagged twin of the hint holder: it shows a hint text in a bubble in place of a
 * message's content. create inflates a layout picked from the message context, and bindViews finds
 * the text view and sets a bubble background. bindViewModel needs both steps done first. One-IM
 * chats run the base binding and link the text to the conversation and message ids. The hint
 * always comes from ChatBubbleResolver, even in one-IM chats.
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
import unnamed.UserMsgViewModel;
import unnamed.ViewHolderInitParam;

public class UnknownErrorMsgToRVViewHolder extends AbsUserMsgRVViewHolder {
    private static transient IpChange $ipChange;

    /**
     * Found in bindViews and written on every bind, so bindViews must run before bindViewModel.
     */
    public TextView messageText;
    /**
     * Created on the first one-IM bind and reused afterwards.
     */
    public ClickableTextBinder readTracker;

    public static UnknownErrorMsgToRVViewHolder create(@NonNull ViewHolderInitParam initParam) {
        if (AndroidInstantRuntime.support($ipChange, "-1016247723")) {
            return (UnknownErrorMsgToRVViewHolder) $ipChange.ipc$dispatch("-1016247723", new Object[]{initParam});
        }
        ViewGroup parent = initParam.getParent();
        int layout = getLayoutFor(initParam.getMsgContext());
        // Uses resolveSenderTitle with true, where the incoming-flag holder passes false.
        View view = ChatMsgItemViewFactory.inflateView(parent.getContext(), layout, parent);
        return new UnknownErrorMsgToRVViewHolder(initParam, view);
    }

    @Override
    public void bindViews(View itemView) {
        if (AndroidInstantRuntime.support($ipChange, "-394963915")) {
            $ipChange.ipc$dispatch("-394963915", new Object[]{this, itemView});
            return;
        }
        super.bindViews(itemView);
        messageText = (TextView) itemView.findViewById(IdRes5.chatting_content_tv);
        // The background flags are true, true here, against false, true in the other hint holder;
        // nothing is set without a content view.
        if (contentView != null) {
            ViewCompat.setBackground(contentView, BubbleDrawables.getBubbleBackground(activity, true, true));
        }
    }

    @Override
    public void bindViewModel(@NotNull UserMsgViewModel viewModel) {
        if (AndroidInstantRuntime.support($ipChange, "894813043")) {
            $ipChange.ipc$dispatch("894813043", new Object[]{this, viewModel});
            return;
        }
        // The base binding runs only for one-IM chats; other chats bind just the hint text.
        boolean isOneImMessage = msgContext.chatInfo.isOneImChat();
        if(isOneImMessage) {
            super.bindViewModel(viewModel);
        }

        Message cm = viewModel.getMessage();
        Logger.trace("UnknownErrorMsgToRVViewHolder", "onBindUserMessage type=", viewModel.getType(), " originType=", viewModel.getOriginType().typeValue(), " ", cm.messageContent());
        // Unlike the other hint holder, one-IM chats get no fixed string here; the resolver picks
        // the hint in every case.
        int hint = ChatBubbleResolver.resolveMessageHint(msgContext, cm);
        messageText.setText(hint);

        // The binder is created lazily and reused, and the link is made only for one-IM chats.
        if(isOneImMessage) {
            if(readTracker == null) {
                readTracker = new ClickableTextBinder();
            }
            // Links the text view to this conversation id and message id.
            readTracker.bindCidLink(activity, messageText, msgContext.conversation.conversationId(), cm.messageId());
        }
    }

    public UnknownErrorMsgToRVViewHolder(@NonNull ViewHolderInitParam initParam, @NonNull View itemView) {
        super(initParam, itemView);
    }

    public static int getLayoutFor(MsgContext msgContext) {
        if (AndroidInstantRuntime.support($ipChange, "-2084017572")) {
            return (int) $ipChange.ipc$dispatch("-2084017572", new Object[]{msgContext});
        }
        // Passes true where the other hint holder passes false, so the two holders can inflate
        // different layouts.
        return ChatBubbleResolver.resolveSenderTitle(msgContext, true);
    }

    @Override
    public int getLayoutId() {
        if (AndroidInstantRuntime.support($ipChange, "1041544989")) {
            return (int) $ipChange.ipc$dispatch("1041544989", new Object[]{this});
        }
        return ChatBubbleResolver.resolveUnknownTitle(msgContext, true);
    }
}
