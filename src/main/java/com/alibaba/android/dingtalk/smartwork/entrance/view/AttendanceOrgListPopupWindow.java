package com.alibaba.android.dingtalk.smartwork.entrance.view;

import android.content.Context;

import com.alibaba.android.dingtalkui.popuplist.DtListPopupWindow;

/**
 * The list of organizations the attendance entrance of the home screen offers when the user
 * punches in more than one, under the entrance.
 */
public class AttendanceOrgListPopupWindow extends DtListPopupWindow {

    public AttendanceOrgListPopupWindow(Context context) {
        super(context);
        setModal(true);
    }
}
