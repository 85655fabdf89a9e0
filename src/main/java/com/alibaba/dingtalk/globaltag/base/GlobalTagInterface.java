package com.alibaba.dingtalk.globaltag.base;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of the global tag module: the module's implementation extends it and is
 * handed out by the interface manager; with none registered, the members answer their defaults.
 */
public class GlobalTagInterface extends BaseInterface {

    public static GlobalTagInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(GlobalTagInterface.class);
    }

    /** Whether favorites are kept by tags. */
    public boolean isFavoriteTagEnabled() {
        return false;
    }
}
