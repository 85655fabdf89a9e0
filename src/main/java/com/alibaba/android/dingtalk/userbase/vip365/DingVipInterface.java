package com.alibaba.android.dingtalk.userbase.vip365;

import android.content.Context;

import java.util.Map;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class DingVipInterface extends BaseInterface {

    public static DingVipInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(DingVipInterface.class);
    }

    public static DingVipInterface getInterfaceImpl() {
        return InterfaceManager.getInstance().getInterface(DingVipInterface.class);
    }

    public static DingVipInterface e() {
        return InterfaceManager.getInstance().getInterface(DingVipInterface.class);
    }

    public void A(Context context, Object param1, Object eventParams, String value) {
    }

    /**
     * Asks for a benefit of the paid membership. No membership is granted on this device, so the
     * answer is that it is denied (the caller shows its membership wall).
     */
    public void A(Context context, DingtalkVipBenefit benefit, Map<String, String> eventParams, VipBenefitStatusCallback callback) {
        if (callback != null) {
            callback.onVipBenefitDenied();
        }
    }

    public boolean hasBenefit(Object param) {
        return false;
    }

    public boolean is365Vip() {
        return false;
    }

    /** The membership's features are there on this device (only the membership itself is refused). */
    public boolean isEnabled() {
        return true;
    }

    /** As isEnabled. */
    public boolean isSupported() {
        return true;
    }

    public boolean isVip() {
        return false;
    }

    public boolean isVip(Object dingMemberObject) {
        return false;
    }

    public boolean isVipEnabled() {
        return false;
    }

    public boolean isVipFeatureEnabled() {
        return false;
    }

    public boolean isVipIconEnabled() {
        return false;
    }

    public boolean isVipIconResizable() {
        return false;
    }

    public boolean isVipMember() {
        return false;
    }

    public boolean isVipSupported() {
        return false;
    }

    public boolean isVipUser() {
        return false;
    }

    public boolean m() {
        return false;
    }

    public void openBenefit(Context context, Object param1, Object params) {
    }
//MEMBERS
}
