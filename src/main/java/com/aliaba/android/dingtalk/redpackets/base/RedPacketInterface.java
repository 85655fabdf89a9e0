package com.aliaba.android.dingtalk.redpackets.base;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of the red packet module: the module's implementation extends it and is
 * handed out by the interface manager; with none registered, the members answer their defaults.
 */
public class RedPacketInterface extends BaseInterface {

    public static RedPacketInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(RedPacketInterface.class);
    }

    /** The address of the module's page that the Me page's entry opens; none without the module. */
    public String getEntryInfo() {
        return null;
    }
}
