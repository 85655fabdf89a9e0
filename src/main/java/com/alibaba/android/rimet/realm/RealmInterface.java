package com.alibaba.android.rimet.realm;

import android.graphics.Bitmap;
import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class RealmInterface extends BaseInterface {

    public static RealmInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(RealmInterface.class);
    }

    public static RealmInterface getInterfaceImpl() {
        return InterfaceManager.getInstance().getInterface(RealmInterface.class);
    }

    public static RealmInterface w() {
        return InterfaceManager.getInstance().getInterface(RealmInterface.class);
    }

    public void checkFeature(String s, String s2, Object o) {
    }

    public long getCurrentId() {
        return 0;
    }

    public long getCurrentOrgId() {
        return 0;
    }

    public Object/*T:realm object*/ getCurrentRealm() {
        return null;
    }

    public long getCurrentRealmId() {
        return 0;
    }

    public boolean getInt(String s, int i) {
        return false;
    }

    public Bitmap getLogoBitmap(long l, String s) {
        return null;
    }

    public void h(String s, String s2, Object o) {
    }

    public boolean isFeatureEnabled(String s, boolean b) {
        return b;
    }

    public boolean isInRealm() {
        return false;
    }

    public boolean isRealmEnv() {
        return false;
    }

    public boolean isRealmMode() {
        return false;
    }

    public boolean isRealmOrg() {
        return false;
    }

    public boolean isRealmOrg(long l) {
        return false;
    }

    public boolean isRealmToolbarEnabled() {
        return false;
    }

    public boolean isRealmUser() {
        return false;
    }

    public boolean isScreenCaptureCheckEnabled() {
        return false;
    }

    public boolean isScreenCaptureEnabled() {
        return false;
    }

    public void loadRealmAppOrg(Object seatId, Object listener) {
    }

    public void report(String s, String s2, Object o) {
    }

    public void trackEvent(String s, String s2, Object o) {
    }
//MEMBERS
}
