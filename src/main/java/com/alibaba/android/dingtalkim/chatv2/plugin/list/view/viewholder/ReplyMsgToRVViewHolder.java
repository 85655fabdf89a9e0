/*
 * Outgoing counterpart for reply messages. create flags the parameters as outgoing, inflates a
 * root chosen from the bubble type, and builds the holder, whose constructor attaches a
 * ChatBubbleHelper to the item view. Each bindViewModel runs the base binding and then rebinds
 * that helper. applyBubbleBackground draws the reply container's bubble from the unsupported flag,
 * the sequence position and the tail. The reply V2 switch selects the content layout and also
 * turns card mode off.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder;
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper;
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.AbSwitches;
import unnamed.BubbleDrawables;
import unnamed.BubbleParams;
import unnamed.ChatBubbleResolver;
import unnamed.ChatMsgItemViewFactory;
import unnamed.LayoutRes3;
import unnamed.UserMsgViewModel;
import unnamed.ViewHolderInitParam;

public class ReplyMsgToRVViewHolder extends BaseReplyMsgRVViewHolder {
    private static transient IpChange $ipChange;
    /**
     * Created once per holder in the constructor and reused across every bind.
     */
    public ChatBubbleHelper bubbleDecorator;

    public ReplyMsgToRVViewHolder(@NonNull ViewHolderInitParam initParam, @NonNull View itemView) {
        super(initParam, itemView);

        bubbleDecorator = ChatBubbleHelper.attach(itemView, null);
    }


    public static ReplyMsgToRVViewHolder create(@NonNull ViewHolderInitParam initParam) {
        if (AndroidInstantRuntime.support($ipChange, "-1980089091")) {
            return (ReplyMsgToRVViewHolder) $ipChange.ipc$dispatch("-1980089091", new Object[]{initParam});
        }
        // Marks the parameters as outgoing before the view is inflated and the holder is built.
        initParam.setOutgoing(true);
        ViewGroup parent = initParam.getParent();
        int layout = getBubbleLayout(initParam.bubbleType);
        View view = ChatMsgItemViewFactory.inflateView(parent.getContext(), layout, parent);
        return new ReplyMsgToRVViewHolder(initParam, view);
    }

    @Override
    public int getLayoutId() {
        if (AndroidInstantRuntime.support($ipChange, "440195571")) {
            return (int) $ipChange.ipc$dispatch("440195571", new Object[]{this});
        }

        // With the switch off this returns the v3 content layout; with it on, v2.
        if(!AbSwitches.isReplyV2Enabled()) {
            return LayoutRes3.im_layout_reply_msg_content_v3;
        } else {
            return LayoutRes3.im_layout_reply_msg_content_v2;
        }
    }

    @Override
    public void bindViewModel(@NonNull UserMsgViewModel viewModel) {
        if (AndroidInstantRuntime.support($ipChange, "-1305525027")) {
            $ipChange.ipc$dispatch("-1305525027", new Object[]{this, viewModel});
            return;
        }
        super.bindViewModel(viewModel);

        // Runs after the base binding, passing the activity, the holder's message and the
        // special-conversation flag, so the helper is refreshed on every rebind.
        bubbleDecorator.bind(activity, message, isSpecialConversationFlag());
    }

    @Override
    public void applyBubbleBackground() {
        if (AndroidInstantRuntime.support($ipChange, "-1597890840")) {
            $ipChange.ipc$dispatch("-1597890840", new Object[]{this});
            return;
        }
        // No background is set when the layout has no reply container.
        if (replyContentContainer != null) {
            // A fresh BubbleParams is built on each call and carries the unsupported flag, the
            // message's sequence position, and whether a tail is drawn; these shape the drawable.
            BubbleParams params = new BubbleParams();
            params.unsupported = ChatBubbleUtils.isUnsupported(this);
            params.sequence = messageSequence;
            params.hasTail = hasBubbleTail();

            ViewCompat.setBackground(replyContentContainer,
                    BubbleDrawables.getBubbleBackgroundWithParams(msgContext.context, true, false, params));
        }
    }

    public static int getBubbleLayout(AbsChatViewHolder.ChatBubbleType type) {
        if (AndroidInstantRuntime.support($ipChange, "-1953248957")) {
            return (int) $ipChange.ipc$dispatch("-1953248957", new Object[]{type});
        }
        // Resolved through resolveBubbleBackground; create inflates the result as the holder's
        // root layout.
        return ChatBubbleResolver.resolveBubbleBackground(type);
    }

    @Override
    public boolean isCardEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-885014034")) {
            return (boolean) $ipChange.ipc$dispatch("-885014034", new Object[]{this});
        }

        // Cards are on only while the reply V2 switch is off, the reverse of the layout choice
        // above.
        return !AbSwitches.isReplyV2Enabled();
    }
}
