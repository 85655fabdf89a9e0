package com.alibaba.android.teleconf.mozi.v3.widget;

import android.content.Context;

import unnamed.ConfControlTab;
import unnamed.R;

/** The camera switch of the older pre-join page's bottom bar: selected while the camera is on. */
public class BottomCamControlTab extends ConfControlTab {
    public BottomCamControlTab(Context context) {
        super(context, R.string.dt_conf_control_cam_on, R.string.dt_conf_control_cam_off);
        setId(R.id.conf_cam_control_tab);
    }
}
