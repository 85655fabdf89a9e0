/*
 * Handles the voice item of a group call dialog. Whatever item index arrives, it packs the group's
 * conversation id and title into a Bundle and asks TelConfInterfaceImpl to open audio meeting
 * creation from the given activity.
 */
package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import com.alibaba.wukong.im.Conversation;

/** The group call menu's voice item: a voice meeting starts from the group. */
public class GroupAudioClickListener implements DialogInterface.OnClickListener {
    private final TelConfInterfaceImpl impl;
    private final Conversation conversation;
    private final Activity activity;

    public GroupAudioClickListener(TelConfInterfaceImpl impl, Conversation conversation, Activity activity) {
        this.impl = impl;
        this.conversation = conversation;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The keys conversation_id and title are what navToCreateMoziAudioConf receives.
        Bundle bundle = new Bundle();
        bundle.putString("conversation_id", conversation.conversationId());
        bundle.putString("title", conversation.title());
        impl.navToCreateMoziAudioConf(activity, bundle);
    }
}
