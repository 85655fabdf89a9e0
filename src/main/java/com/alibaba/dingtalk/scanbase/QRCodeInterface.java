package com.alibaba.dingtalk.scanbase;

import android.app.Activity;
import android.os.Bundle;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of the scanner module: the module's implementation extends it and is
 * handed out by the interface manager; with none registered, the members answer their defaults.
 */
public class QRCodeInterface extends BaseInterface {

    public static QRCodeInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(QRCodeInterface.class);
    }

    /** Opens the scanner. */
    public void startScan(Activity activity, Bundle extras) {
    }

    /** Opens the scanner again, for another code (the sign-in page asks so on its server's answer 11019). */
    public void handleCode(Activity activity) {
    }
}
