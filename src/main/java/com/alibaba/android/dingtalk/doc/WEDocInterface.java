package com.alibaba.android.dingtalk.doc;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of the documents module: the module's implementation extends it and is handed
 * out by the interface manager; with none registered, hasImpl answers false.
 */
public class WEDocInterface extends BaseInterface {

    public WEDocInterface() {
        super();
    }

    public WEDocInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static WEDocInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(WEDocInterface.class);
    }
}
