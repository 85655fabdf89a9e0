package com.alibaba.android.ding.base.interfaces;

import android.view.View;

import com.alibaba.android.ding.base.objects.ISolicitudeFooterView;
import android.app.Activity;
import android.content.Context;
import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class DingInterface extends BaseInterface {

    public static DingInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(DingInterface.class);
    }

    public static DingInterface w() {
        return InterfaceManager.getInstance().getInterface(DingInterface.class);
    }

    public boolean D() {
        return false;
    }

    public void confirmDing(Object ding) {
    }

    public ISolicitudeFooterView createSolicitudeFooterView(Activity activity) {
        return null;
    }

    public void fetchDing(Object dingId, Object callback) {
    }

    public boolean isNotificationMode() {
        return false;
    }

    public void openDetail(Activity activity, Object arg) {
    }

    public void openDingDetail(Activity activity, Object dingId) {
    }

    /** Opens sending a Ding to the members of the conversation (a Conversation). */
    public void startSendDing(Activity activity, Object conversation) {
    }

    public com.alibaba.android.ding.base.objects.DingCardView q(Activity activity, Object cardParams) {
        return null;
    }

    public void sendDingComment(Context context, Object textMsg, Object atSomeUids, Object dingId) {
    }
//MEMBERS
}
