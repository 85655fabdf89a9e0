/*
 * Gives the superclass false as its direction flag and supplies the incoming row layout. Each call
 * to getContentLayoutId picks the v4 or v3 voice layout by the feature flag. Its view and content
 * binding hooks do nothing.
 */
package com.alibaba.android.dingtalkim.adapters;

import android.app.Activity;
import android.view.View;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import unnamed.FeatureFlags;
import unnamed.LayoutRes3;

/** A voice message someone else sent, on the older chat list. */
public class UserVoiceFromViewHolder extends UserVoiceViewHolder {

    public UserVoiceFromViewHolder() {
        super(false);
    }

    @Override
    public int getRowLayoutId() {
        return LayoutRes3.chatting_item_from;
    }

    @Override
    public int getContentLayoutId() {
        return FeatureFlags.isVoiceMessageHeightFixEnabled()
                ? LayoutRes3.chatting_item_from_voice_v4 : LayoutRes3.chatting_item_from_voice_v3;
    }

    @Override
    public void bindViews(View view) {
    }

    @Override
    public void bindContent(Activity activity, Message message, MessageContent.AudioContent audioContent, int i) {
    }
}
