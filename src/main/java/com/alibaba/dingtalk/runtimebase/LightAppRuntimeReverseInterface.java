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

    public Fragment createHomeMiniAppFragment(String str, Object obj) {
        return null;
    }

    /** The IWebViewNavBar (typed Object until the part that owns that type narrows it). */
    public Object createHomeWebViewXHeader(Context context) {
        return null;
    }

    public IRuntimeEntry createRuntimeEntry(Context context) {
        return null;
    }

    /** The DeviceModelBean (typed Object until the part that owns that type narrows it). */
    public List<Object> findDevices() {
        return new ArrayList<>();
    }

    public JSONObject getCellInfo() {
        return null;
    }

    public void getImmerseCtnrDelegate(Context context, Object params, String value) {
    }

    public void getSecurityInfo(Object str3, Object callback) {
    }

    public void getSecurityInfo(String corpId, Object location, String value) {
    }

    public View getTangleCanvasView(Context context, Object param) {
        return null;
    }

    public String getUTUtdid() {
        return null;
    }

    public IUniqueChannel getUniqueChannel(String namespace) {
        return null;
    }

    public void initSecurityGuard(Context context) {
    }

    public boolean isDingOneAuthed() {
        return false;
    }

    public void navToCommonWebView(Object context, Bundle bundle) {
    }

    public void navToLocationPage(Context context, Bundle bundle) {
    }

    public void navToNoLoginCommonWebView(Activity activity, Bundle bundle) {
    }

    public void showFaceRecognizeWindow(Object bleCheckFaceModel) {
    }

    public String transRealPath2FakePath(String path) {
        return path;
    }
    /** A web page fragment for a home tab, or null when the runtime makes none. */
    public Fragment createHomeH5Fragment(String url, Object provider) {
        return null;
    }

//MEMBERS
}
