/*
 * Gives the superclass true as its direction flag and supplies the outgoing row layout. Like the
 * incoming holder, it picks the v4 or v3 content layout by the feature flag, and it leaves the
 * send state to a ChatBubbleHelper.
 */
package com.alibaba.android.dingtalkim.adapters;

import android.app.Activity;
import android.view.View;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import unnamed.ChatTypeUtils;
import unnamed.FeatureFlags;
import unnamed.LayoutRes3;

/** A voice message the user sent, on the older chat list, with its send state under it. */
public class UserVoiceToViewHolder extends UserVoiceViewHolder {
    private ChatBubbleHelper bubbleHelper;

    public UserVoiceToViewHolder() {
        super(true);
    }

    @Override
    public int getRowLayoutId() {
        return LayoutRes3.chatting_item_to;
    }

    @Override
    public int getContentLayoutId() {
        return FeatureFlags.isVoiceMessageHeightFixEnabled()
                ? LayoutRes3.chatting_item_to_voice_v4 : LayoutRes3.chatting_item_to_voice_v3;
    }

    @Override
    public void bindViews(View view) {
        bubbleHelper = ChatBubbleHelper.fromView(view, null);
    }

    @Override
    public void bindContent(Activity activity, Message message, MessageContent.AudioContent audioContent, int i) {
        // bindViews must run before this, because bubbleHelper is only set there. The helper is
        // also told whether the message's conversation is a single chat.
        bubbleHelper.bind(activity, message, ChatTypeUtils.isSingleChat(message.conversation()));
    }
}
