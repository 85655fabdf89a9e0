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

    public void addNoEntryId(String text, Object arg) {
    }

    public void clickStatistics(Object param) {
    }

    public void register(String text, Object callback) {
    }

    public void setWidgetHiden(String key, boolean flag) {
    }

    public void unregister(String text) {
    }

    public void update(Object param) {
    }
//MEMBERS
}
