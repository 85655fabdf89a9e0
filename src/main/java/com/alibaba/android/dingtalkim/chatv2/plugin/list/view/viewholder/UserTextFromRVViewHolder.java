/*
 * From-side text message holder that always has forceBubbleStyle set, allows select-and-copy, and
 * is built through a static factory. create marks the param as not outgoing, inflates the bubble
 * layout for param.bubbleType into the param's parent view and wraps the result, and getLayoutId
 * then picks the item layout by the chat space switch.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ChatBubbleResolver;
import unnamed.ChatMsgItemViewFactory;
import unnamed.ChatSpaceFeatureSwitch;
import unnamed.LayoutRes3;
import unnamed.ViewHolderInitParam;

public class UserTextFromRVViewHolder extends UserTextRVViewHolder {

    private static transient IpChange $ipChange;

    public UserTextFromRVViewHolder(@NonNull ViewHolderInitParam viewHolderInitParam, @NonNull View view) {
        super(viewHolderInitParam, view);
        // Assigned after super returns, so it overrides whatever value the superclass constructor
        // left in forceBubbleStyle.
        this.forceBubbleStyle = true;
    }

    public static UserTextFromRVViewHolder create(ViewHolderInitParam viewHolderInitParam) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "549527677")) {
            return (UserTextFromRVViewHolder) ipChange.ipc$dispatch("549527677", new Object[]{viewHolderInitParam});
        }
        // The direction is written before the holder is constructed, so the param already says not
        // outgoing when it reaches the constructor.
        viewHolderInitParam.setOutgoing(false);
        ViewGroup parentView = viewHolderInitParam.getParentView();
        return new UserTextFromRVViewHolder(viewHolderInitParam, ChatMsgItemViewFactory.inflateView(parentView.getContext(), getBubbleLayoutId(viewHolderInitParam.bubbleType), parentView));
    }

    @Override
    public int getLayoutId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-401309693")) {
            return ((Integer) ipChange.ipc$dispatch("-401309693", new Object[]{this})).intValue();
        } else if (!ChatSpaceFeatureSwitch.isChatSpaceEnabled()) {
            // Switch off gives the v4 text layout, switch on gives v3; the $ipChange dispatch is
            // the only other exit.
            return LayoutRes3.chatting_item_from_text_v4;
        } else {
            return LayoutRes3.chatting_item_from_text_v3;
        }
    }

    public static int getBubbleLayoutId(AbsChatViewHolder.ChatBubbleType chatBubbleType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "973187923")) {
            return ((Integer) ipChange.ipc$dispatch("973187923", new Object[]{chatBubbleType})).intValue();
        }
        // Shared with UserCRMLinkRVViewHolder.create, which inflates its bubble through this
        // method in both directions.
        return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType);
    }

    @Override
    public boolean canSelectCopy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1892618857")) {
            return ((Boolean) ipChange.ipc$dispatch("1892618857", new Object[]{this})).booleanValue();
        }
        // True for every message bound here unless $ipChange supplies a different answer.
        return true;
    }
}
