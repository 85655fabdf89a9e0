package com.alibaba.android.teleconf.popup;

import android.content.Context;

import com.alibaba.android.dingtalkui.popuplist.DtListPopupWindow;

/**
 * Drop-down list of the conference screens: modal, so a tap outside closes it first.
 */
public class TeleListPopupWindow extends DtListPopupWindow {
    public TeleListPopupWindow(Context context) {
        super(context);
        setModal(true);
    }
}
