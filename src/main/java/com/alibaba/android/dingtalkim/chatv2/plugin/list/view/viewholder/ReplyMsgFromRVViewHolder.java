/*
 * Holder for reply messages built with the outgoing flag off. create marks the init parameters as
 * not outgoing, inflates a root layout chosen from the bubble type, and builds the holder.
 * getLayoutId picks one of two layouts by the reply V2 switch, and card mode is always on here.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.AbSwitches;
import unnamed.ChatBubbleResolver;
import unnamed.ChatMsgItemViewFactory;
import unnamed.LayoutRes3;
import unnamed.ViewHolderInitParam;

public class ReplyMsgFromRVViewHolder extends BaseReplyMsgRVViewHolder {
    private static transient IpChange $ipChange;

    public static ReplyMsgFromRVViewHolder create(ViewHolderInitParam initParam) {
        if (AndroidInstantRuntime.support($ipChange, "614792861")) {
            return (ReplyMsgFromRVViewHolder) $ipChange.ipc$dispatch("614792861", new Object[]{initParam});
        }
        // The direction is written into initParam before that parameter reaches the constructor.
        initParam.setOutgoing(false);
        ViewGroup parent = initParam.getParent();
        // The inflated root comes from the bubble type and is separate from the id that
        // getLayoutId returns.
        int layout = getBubbleLayout(initParam.bubbleType);
        View view = ChatMsgItemViewFactory.inflateView(parent.getContext(), layout, parent);
        return new ReplyMsgFromRVViewHolder(initParam, view);
    }

    public ReplyMsgFromRVViewHolder(@NonNull ViewHolderInitParam initParam, @NonNull View itemView) {
        super(initParam, itemView);
    }

    public static int getBubbleLayout(AbsChatViewHolder.ChatBubbleType type) {
        if (AndroidInstantRuntime.support($ipChange, "335311154")) {
            return (int) $ipChange.ipc$dispatch("335311154", new Object[]{type});
        }
        return ChatBubbleResolver.resolveBubbleLayout(type);
    }

    @Override
    public int getLayoutId() {
        if (AndroidInstantRuntime.support($ipChange, "-1957582430")) {
            return (int) $ipChange.ipc$dispatch("-1957582430", new Object[]{this});
        }

        // With the switch off this returns the v3 layout; with it on, v2.
        if(!AbSwitches.isReplyV2Enabled()) {
            return LayoutRes3.chatting_item_from_reply_msg_v3;
        } else {
            return LayoutRes3.chatting_item_from_reply_msg_v2;
        }
    }

    @Override
    public boolean isCardEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "16196125")) {
            return (boolean) $ipChange.ipc$dispatch("16196125", new Object[]{this});
        }
        // Unlike the outgoing holder, cards stay enabled whatever the reply switch says.
        return true;
    }
}
