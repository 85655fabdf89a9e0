package com.alibaba.android.dingtalk.userbase;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of enterprise realms (separate spaces of an organisation): the module's
 * implementation extends it; with none registered, realms are off.
 */
public class UserRealmInterface extends BaseInterface {

    public static UserRealmInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(UserRealmInterface.class);
    }

    public boolean isRealmEnabled() {
        return false;
    }
}
