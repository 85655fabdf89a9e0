package com.alibaba.android.dingtalk.smartwork;

import com.alibaba.android.dingtalk.smartwork.idl.model.PunchEventConfirmRequest;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The smart work (attendance) module interface: the module's implementation extends it and is
 * handed out by the interface manager; with none registered, the members answer their defaults.
 */
public class SmartWorkInterface extends BaseInterface {

    public static SmartWorkInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(SmartWorkInterface.class);
    }

    /** Confirms a punch with the attendance server; without the module, nothing is sent. */
    public void confirmPunchEvent(PunchEventConfirmRequest request, Object callback) {
    }

    /** Whether punch events may ask to hide the clock button ("hideClock" in their context). */
    public boolean canHideClock() {
        return false;
    }
}
