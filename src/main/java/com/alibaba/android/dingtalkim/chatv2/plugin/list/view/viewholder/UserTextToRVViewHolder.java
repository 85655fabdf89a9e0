/*
 * Displays an outgoing user text message. create marks the params as outgoing, inflates the layout
 * resolved from the bubble type and builds the holder, whose constructor forces bubble style for
 * the renderer. bindViews adds a bubble helper and the default outgoing background on the
 * container, using the content view when it is a LinearLayout. Each bindViewModel refreshes that
 * helper with the message and whether the chat is one-to-one. canSelectCopy returns true here,
 * which turns on long-press text selection.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder;
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.jetbrains.annotations.NotNull;

import unnamed.AbSwitches;
import unnamed.BubbleDrawables;
import unnamed.ChatBubbleResolver;
import unnamed.ChatMsgItemViewFactory;
import unnamed.LayoutIds;
import unnamed.UserMsgViewModel;
import unnamed.ViewHolderInitParam;

public class UserTextToRVViewHolder extends UserTextRVViewHolder {
    private static transient IpChange $ipChange;

    /**
     * Created in bindViews and used in bindViewModel, so bindViews must run before any bind.
     */
    public ChatBubbleHelper bubbleHelper;

    public UserTextToRVViewHolder(@NonNull ViewHolderInitParam param, @NonNull View itemView) {
        super(param, itemView);
        // Read by bindViews when it builds the text renderer.
        this.forceBubbleStyle = true;
    }

    public static UserTextToRVViewHolder create(ViewHolderInitParam param) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-223560931")) {
            return (UserTextToRVViewHolder) change.ipc$dispatch("-223560931", new Object[]{param});
        }
        // The outgoing flag is set on the params before the view is inflated and the holder
        // constructed.
        param.setOutgoing(true);
        ViewGroup container = param.getParent();
        // The inflated layout comes from the bubble type, not from getLayoutId.
        int layoutId = getBubbleLayout(param.bubbleType);
        View itemView = ChatMsgItemViewFactory.inflateView(container.getContext(), layoutId, container);
        UserTextToRVViewHolder viewHolder = new UserTextToRVViewHolder(param, itemView);
        return viewHolder;
    }

    @Override
    public int getLayoutId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1059859308")) {
            return (Integer) change.ipc$dispatch("-1059859308", new Object[]{this});
        } else if (!AbSwitches.useLegacyBubbleLayout()) {
            return LayoutIds.chatting_item_to_text_v4;
        } else {
            return LayoutIds.chatting_item_to_text_v2;
        }
    }

    @Override
    public void bindViews(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-392754516")) {
            change.ipc$dispatch("-392754516", new Object[]{this, view});
            return;
        }
        super.bindViews(view);
        this.bubbleHelper = ChatBubbleHelper.create(view, null);

        // When no container was found, a LinearLayout content view stands in as the container, so
        // the background below has a target.
        if (this.containerLayout == null && this.contentView instanceof LinearLayout) {
            this.containerLayout = (LinearLayout) this.contentView;
        }
        if (this.containerLayout != null) {
            Drawable normalBg = BubbleDrawables.getDefaultBackground(this.activity, true, false);
            ViewCompat.setBackground(this.containerLayout, normalBg);
        }
    }

    @Override
    public void bindViewModel(@NotNull UserMsgViewModel uiModel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1100768412")) {
            change.ipc$dispatch("1100768412", new Object[]{this, uiModel});
            return;
        }
        super.bindViewModel(uiModel);
        this.bubbleHelper.update(this.activity, this.message, getConversation().isSingleChat());
    }

    public static int getBubbleLayout(AbsChatViewHolder.ChatBubbleType bubbleType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1546852260")) {
            return (Integer) change.ipc$dispatch("1546852260", new Object[]{bubbleType});
        }
        return ChatBubbleResolver.resolveBubbleBackground(bubbleType);
    }

    @Override
    public boolean canSelectCopy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2047676296")) {
            return (Boolean) change.ipc$dispatch("-2047676296", new Object[]{this});
        }
        // Turns on long-press text selection for outgoing messages.
        return true;
    }
}
