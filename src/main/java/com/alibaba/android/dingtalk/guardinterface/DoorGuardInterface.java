package com.alibaba.android.dingtalk.guardinterface;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The door guard module interface: the module's implementation extends it and is handed out by the
 * interface manager; with none registered, the members answer their defaults.
 */
public class DoorGuardInterface extends BaseInterface {

    public static DoorGuardInterface getInterfaceImpl() {
        return InterfaceManager.getInstance().getInterface(DoorGuardInterface.class);
    }

    /** Whether the beacons' counter protocol is spoken; not without the module. */
    public boolean isSupportBleCounterProtocol() {
        return false;
    }
}
