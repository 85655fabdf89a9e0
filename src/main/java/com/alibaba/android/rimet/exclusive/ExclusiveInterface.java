package com.alibaba.android.rimet.exclusive;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class ExclusiveInterface extends BaseInterface {

    public static ExclusiveInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(ExclusiveInterface.class);
    }

    public static ExclusiveInterface j() {
        return InterfaceManager.getInstance().getInterface(ExclusiveInterface.class);
    }

    public boolean isExclusive() {
        return false;
    }

    public boolean isExclusiveApp() {
        return false;
    }

    public boolean isExclusiveEnabled() {
        return false;
    }

    public boolean isExclusiveLogin() {
        return false;
    }

    public boolean m() {
        return false;
    }

    public boolean o() {
        return false;
    }

    public void x() {
    }
//MEMBERS
}
