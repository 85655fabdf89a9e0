package com.alibaba.android.dingtalk.ads.base;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class AdsInterface extends BaseInterface {

    public static AdsInterface getInterfaceImpl() {
        return InterfaceManager.getInstance().getInterface(AdsInterface.class);
    }

    public void addNoEntryId(String s, Object o) {
    }

    public void clickStatistics(Object o) {
    }

    public void register(String s, Object o) {
    }

    public void setWidgetHiden(String s, boolean b) {
    }

    public void unregister(String s) {
    }

    public void update(Object o) {
    }
//MEMBERS
}
