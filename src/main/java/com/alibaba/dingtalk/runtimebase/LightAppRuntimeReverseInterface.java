package com.alibaba.dingtalk.runtimebase;

import android.view.View;
import com.alibaba.lightapp.runtime.IRuntimeEntry;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class LightAppRuntimeReverseInterface extends BaseInterface {

    public static LightAppRuntimeReverseInterface getInterfaceImpl() {
        return InterfaceManager.getInstance().getInterface(LightAppRuntimeReverseInterface.class);
    }

    public Fragment createHomeMiniAppFragment(String s, Object o) {
        return null;
    }

    public Object/*T:IWebViewNavBar*/ createHomeWebViewXHeader(Context context) {
        return null;
    }

    public IRuntimeEntry createRuntimeEntry(Context context) {
        return null;
    }

    public List<Object/*T:DeviceModelBean*/> findDevices() {
        return new ArrayList<>();
    }

    public JSONObject getCellInfo() {
        return null;
    }

    public void getImmerseCtnrDelegate(Context context, Object o, String s) {
    }

    public void getSecurityInfo(Object o, Object o2) {
    }

    public void getSecurityInfo(String s, Object o, String s2) {
    }

    public View getTangleCanvasView(Context context, Object o) {
        return null;
    }

    public String getUTUtdid() {
        return null;
    }

    public IUniqueChannel getUniqueChannel(String s) {
        return null;
    }

    public void initSecurityGuard(Context context) {
    }

    public boolean isDingOneAuthed() {
        return false;
    }

    public void navToCommonWebView(Object o, Bundle bundle) {
    }

    public void navToLocationPage(Context context, Bundle bundle) {
    }

    public void navToNoLoginCommonWebView(Activity activity, Bundle bundle) {
    }

    public void showFaceRecognizeWindow(Object o) {
    }

    public String transRealPath2FakePath(String s) {
        return s;
    }
    /** A web page fragment for a home tab, or null when the runtime makes none. */
    public Fragment createHomeH5Fragment(String url, Object provider) {
        return null;
    }

//MEMBERS
}
