package com.alibaba.android.dingtalk.livebase;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.wukong.im.Conversation;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The live stream module interface: the module's implementation extends it and is handed out by
 * the interface manager; with none registered (no live module here), nothing opens and group live
 * streams are closed to members.
 */
public class LiveInterface extends BaseInterface {

    public static LiveInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(LiveInterface.class);
    }

    public void openLivePage(Context context, Bundle bundle) {
    }

    public void startLivePlayer(Context context, Bundle bundle) {
    }

    public void updateGroupLivePermission(Conversation conversation, boolean openToAll) {
    }

    public boolean isLiveOpenToAll(Conversation conversation) {
        return false;
    }
}
