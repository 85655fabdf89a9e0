package com.alibaba.dingtalk.flashminiutesinterface;

import android.content.Context;
import android.os.Bundle;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of the minutes module: the module's implementation extends it and is handed
 * out by the interface manager; with none registered, the members answer their defaults.
 */
public class FlashMinutesInterface extends BaseInterface {

    public FlashMinutesInterface() {
        super();
    }

    public FlashMinutesInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static FlashMinutesInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(FlashMinutesInterface.class);
    }

    /** Opens the minutes home; nothing opens without the module. */
    public void open(Context context, Bundle params) {
    }
}
