package com.alibaba.android.dingtalk.circlebase;

import android.app.Activity;
import android.os.Bundle;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of the circle (moments) module: the module's implementation extends it and
 * is handed out by the interface manager; with none registered, the members answer their defaults.
 */
public class CircleInterface extends BaseInterface {

    public static CircleInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(CircleInterface.class);
    }

    public boolean isCircleEnabled() {
        return false;
    }

    public boolean isCircleEntryVisible() {
        return false;
    }

    public boolean canEnterCircle() {
        return false;
    }

    public void openCircle(Activity activity, Bundle data) {
    }

    public boolean hasCustomEntryName() {
        return false;
    }

    public String getCustomEntryName() {
        return null;
    }
}
