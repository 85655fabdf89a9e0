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

    public Object/*T:BaseTeleEmbeddedFragment*/ createEmbeddedFragment() {
        return null;
    }

    public void enterConference(Context context, Object o) {
    }

    public void fetchBizNumInfo(Object o) {
    }

    public Object/*T:VoIP state type*/ getVoipStateType(Object o) {
        return null;
    }

    public boolean isDingSimCardEnabled() {
        return false;
    }

    public void joinConf(Context context, Object o) {
    }

    public void navToMeetingHome(Activity activity, Object o) {
    }

    public void openConfHome(Context context, Bundle bundle) {
    }

    public void openRingtoneSetting(Context context, Object o) {
    }

    public void startBizCall(Activity activity, Object o, Object o2) {
    }

    public void startBizCallInConversation(Activity activity, Object o, String s) {
    }

    public void startPhoneCall(Activity activity, Object o) {
    }

    public void startVideoCall(Context context, Object users, Bundle bundle) {
    }

    public void startVoipCall(Context context, Object users, Bundle bundle) {
    }
//MEMBERS
}
