package com.alibaba.dingtalk.runtimebase.web;

import android.content.Context;
import android.os.Bundle;
import android.app.Activity;
import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class WebViewInterface extends BaseInterface {

    public static WebViewInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(WebViewInterface.class);
    }

    public static WebViewInterface a() {
        return InterfaceManager.getInstance().getInterface(WebViewInterface.class);
    }

    public void b(Context context, String url, String extra) {
    }

    public void openUrl(Context context, String url, Object extra) {
    }
//MEMBERS
}
