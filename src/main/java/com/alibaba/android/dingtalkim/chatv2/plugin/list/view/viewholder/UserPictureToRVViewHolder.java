/*
 * To-side picture message holder that chooses its item layout by the chat space switch and can
 * attach a ChatBubbleHelper to the bubble. Whether the helper is used is read into enableHelper
 * when the holder is built; bindViews then creates the helper from the item view and item
 * listener, and bindViewModel binds it to the activity, the message and the special-conversation
 * flag. bindViews must run before bindViewModel, or pictureHelper is still null when the switch is
 * on.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder;
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ChatBubbleResolver;
import unnamed.ChatSpaceFeatureSwitch;
import unnamed.FeatureSwitch3;
import unnamed.LayoutRes3;
import unnamed.UserMsgViewModel;
import unnamed.ViewHolderInitParam;

public class UserPictureToRVViewHolder extends UserPictureRVViewHolder {
    private static transient IpChange $ipChange;
    /**
     * Final and read during construction, so a holder keeps one answer for its whole life even if
     * the switch changes later; it guards both helper calls below.
     */
    public final boolean enableHelper = FeatureSwitch3.isFeatureEnabled();
    public ChatBubbleHelper pictureHelper;

    public UserPictureToRVViewHolder(@NonNull ViewHolderInitParam param, @NonNull View view) {
        super(param, view);
    }

    @Override
    public int getLayoutId() {
        boolean z = AndroidInstantRuntime.support($ipChange, "142578317");
        Object ipc = z;
        if (z) {
            ipc = $ipChange.ipc$dispatch("142578317", new Object[]{this});
        } else if (!ChatSpaceFeatureSwitch.isChatSpaceEnabled()) {
            // Switch off gives the v3 layout, switch on gives v2.
            return LayoutRes3.chatting_item_to_picture_v3;
        } else {
            return LayoutRes3.chatting_item_to_picture_v2;
        }
        return ((Integer) ipc).intValue();
    }

    @Override
    public void bindViews(View view) {
        if (AndroidInstantRuntime.support($ipChange, "298172325")) {
            $ipChange.ipc$dispatch("298172325", new Object[]{this, view});
            return;
        }
        super.bindViews(view);
        if (this.enableHelper) {
            this.pictureHelper = ChatBubbleHelper.create(view, getItemListener());
        }
    }

    @Override
    public void bindViewModel(@NonNull UserMsgViewModel model) {
        if (AndroidInstantRuntime.support($ipChange, "874533379")) {
            $ipChange.ipc$dispatch("874533379", new Object[]{this, model});
            return;
        }
        super.bindViewModel(model);
        if (this.enableHelper) {
            // Runs after the superclass binding, so the helper works on a bubble that is already
            // filled for this message.
            this.pictureHelper.bind(getActivity(), model.getMessage(), isSpecialConversationFlag());
        }
    }

    public static int getBubbleLayoutId(AbsChatViewHolder.ChatBubbleType type) {
        boolean z = AndroidInstantRuntime.support($ipChange, "615314269");
        Object obj = z;
        if (z) {
            obj = $ipChange.ipc$dispatch("615314269", new Object[]{type});
        } else {
            // Unlike the from-side and text holders, this lookup returns
            // ChatBubbleResolver.resolveBubbleBackground for the type.
            return ChatBubbleResolver.resolveBubbleBackground(type);
        }
        return ((Integer) obj).intValue();
    }
}
