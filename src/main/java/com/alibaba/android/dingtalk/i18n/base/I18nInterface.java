package com.alibaba.android.dingtalk.i18n.base;

import android.app.Activity;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of the page translation module: the module's implementation extends it and
 * is handed out by the interface manager; with none registered, the members answer their defaults
 * (no page is translated).
 */
public class I18nInterface extends BaseInterface {

    public I18nInterface() {
        super();
    }

    public I18nInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static I18nInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(I18nInterface.class);
    }

    public static I18nInterface c() {
        return getInstance();
    }

    /** Whether the page of that address, shown in the activity, is to be translated. */
    public boolean shouldTranslate(Activity activity, String url) {
        return false;
    }

    /** Called a while after the app's language changed. */
    public void o() {
    }
}
