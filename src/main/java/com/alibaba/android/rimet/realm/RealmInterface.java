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

    public void checkFeature(String text, String text1, Object callback) {
    }

    public long getCurrentId() {
        return 0;
    }

    public long getCurrentOrgId() {
        return 0;
    }

    /** The realm object (typed Object until the part that owns that type narrows it). */
    public Object getCurrentRealm() {
        return null;
    }

    public long getCurrentRealmId() {
        return 0;
    }

    public int getInt(String text, int i) {
        return i;
    }

    public Bitmap getLogoBitmap(long orgId, String logoKey) {
        return null;
    }

    public void h(String text, String text1, Object arg) {
    }

    public boolean isFeatureEnabled(String key, boolean defaultValue) {
        return defaultValue;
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

    public boolean isRealmOrg(long orgId) {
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

    public void report(String text, String text1, Object arg) {
    }

    public void trackEvent(String text, String text1, Object arg) {
    }

    /**
     * Loads the apps the user's realm gives the seat's organisation; the realm module answers
     * through the listener. With no realm module, nothing answers.
     */
    public void loadRealmAppOrg(long seatId, com.alibaba.android.dingtalkbase.rpc.ApiEventListener<com.alibaba.android.rimet.realm.model.RealmAppOrgModel> listener) {
    }
//MEMBERS
}
