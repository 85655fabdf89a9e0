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

    public void fetchDisplayOAData(Object o, Object o2) {
    }

    public void fetchOrgMicroApps(long l, Object o) {
    }

    public void getCorpId(Object o) {
    }

    public void getCurrentOrgId(Context context) {
    }

    public Object/*T:micro app*/ getMicroAppId(String s, Object o) {
        return null;
    }

    public List<Object/*T:micro app*/> getMicroApps(long l, int i) {
        return new ArrayList<>();
    }

    public void openUrl(Activity activity, String s, String s2, Object o, Object o2, Object o3) {
    }

    public void release() {
    }

    public void setOATabSelected(boolean b) {
    }

    public boolean showWorkClientEntry(Object o) {
        return false;
    }
//MEMBERS
}
