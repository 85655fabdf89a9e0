package com.alibaba.dingtalk.telebase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class TelConfInterface extends BaseInterface {

    public static TelConfInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(TelConfInterface.class);
    }

    /** The meetings page a home tab embeds, or null when the module makes none. */
    public com.alibaba.dingtalk.telebase.models.BaseTeleEmbeddedFragment createEmbeddedFragment() {
        return null;
    }

    public void enterConference(Context context, Object confId) {
    }

    public void fetchBizNumInfo(Object param) {
    }

    /** The VoIP state type (typed Object until the part that owns that type narrows it). */
    public Object getVoipStateType(Object param) {
        return null;
    }

    public boolean isDingSimCardEnabled() {
        return false;
    }

    public void joinConf(Context context, Object confId) {
    }

    public void navToMeetingHome(Activity activity, Object arg) {
    }

    public void openConfHome(Context context, Bundle bundle) {
    }

    public void openRingtoneSetting(Context context, Object ringtoneItemInfo) {
    }

    public void startBizCall(Activity activity, Object otherUid, Object info) {
    }

    public void startBizCallInConversation(Activity activity, Object otherUid, String conversationId) {
    }

    public void startPhoneCall(Activity activity, Object otherUid) {
    }

    public void startVideoCall(Context context, Object users, Bundle bundle) {
    }

    public void startVoipCall(Context context, Object users, Bundle bundle) {
    }
//MEMBERS
}
