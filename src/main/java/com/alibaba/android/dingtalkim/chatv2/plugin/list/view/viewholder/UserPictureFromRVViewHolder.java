/*
 * From-side picture message holder that picks its item layout by the chat space switch and offers
 * a static bubble layout lookup. getLayoutId returns the v3 picture layout when
 * ChatSpaceFeatureSwitch is off and v2 when it is on, and getBubbleLayoutId defers to
 * ChatBubbleResolver.resolveBubbleLayout.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ChatBubbleResolver;
import unnamed.ChatSpaceFeatureSwitch;
import unnamed.LayoutRes3;
import unnamed.ViewHolderInitParam;

public class UserPictureFromRVViewHolder extends UserPictureRVViewHolder {
    private static transient IpChange $ipChange;

    public UserPictureFromRVViewHolder(@NonNull ViewHolderInitParam param, @NonNull View view) {
        super(param, view);
    }

    @Override
    public int getLayoutId() {
        boolean z = AndroidInstantRuntime.support($ipChange, "-204954692");
        // ipc starts as the boxed support flag but is only read after ipc$dispatch replaces it,
        // because both other branches return directly.
        Object ipc = z;
        if (z) {
            ipc = $ipChange.ipc$dispatch("-204954692", new Object[]{this});
        } else if (!ChatSpaceFeatureSwitch.isChatSpaceEnabled()) {
            return LayoutRes3.chatting_item_from_picture_v3;
        } else {
            return LayoutRes3.chatting_item_from_picture_v2;
        }
        return ((Integer) ipc).intValue();
    }

    public static int getBubbleLayoutId(AbsChatViewHolder.ChatBubbleType type) {
        boolean z = AndroidInstantRuntime.support($ipChange, "-881623860");
        Object param = z;
        // Same pattern: param holds the boxed flag until dispatch overwrites it, and the cast
        // below is reached only on the dispatch path.
        if (z) {
            param = $ipChange.ipc$dispatch("-881623860", new Object[]{type});
        } else {
            return ChatBubbleResolver.resolveBubbleLayout(type);
        }
        return ((Integer) param).intValue();
    }
}
