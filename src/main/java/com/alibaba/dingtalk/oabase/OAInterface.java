package com.alibaba.dingtalk.oabase;

import java.util.ArrayList;
import java.util.List;
import android.app.Activity;
import android.content.Context;
import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class OAInterface extends BaseInterface {

    public static OAInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(OAInterface.class);
    }

    public boolean enableMiniAppToH5() {
        return false;
    }

    public void fetchDisplayOAData(Object param0, Object oaListener) {
    }

    public void fetchOrgMicroApps(long orgId, Object listener) {
    }

    /** The corp id of the organisation, or null when none is known. */
    public String getCorpId(long orgId) {
        return null;
    }

    /** The id of the organisation the user works in now, 0 when none. */
    public long getCurrentOrgId(Context context) {
        return 0;
    }

    /** The id of the micro app that sends a conversation's work notices; null when none is known. */
    public String getMicroAppId(String text, Object arg) {
        return null;
    }

    /** The micro apps of the organisation of the given kind; none when no OA module is installed. */
    public List<com.alibaba.dingtalk.oabase.models.MicroAPPObject> getMicroApps(long orgId, int kind) {
        return new ArrayList<>();
    }

    public void openUrl(Activity activity, String url, com.alibaba.doraemon.navigator.IntentRewriter rewriter, Object topLevel, Object param4, Object arg) {
    }

    public void release() {
    }

    public void setOATabSelected(boolean selected) {
    }

    public boolean showWorkClientEntry(Object mOrgMicroAPPObject) {
        return false;
    }
//MEMBERS
}
