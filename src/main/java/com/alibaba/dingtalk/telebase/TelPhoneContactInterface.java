package com.alibaba.dingtalk.telebase;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/** The phone contacts module's interface: with none registered, it does nothing. */
public class TelPhoneContactInterface extends BaseInterface {
    public static TelPhoneContactInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(TelPhoneContactInterface.class);
    }
}
