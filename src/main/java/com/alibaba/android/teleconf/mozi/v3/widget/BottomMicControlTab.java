package com.alibaba.android.teleconf.mozi.v3.widget;

import android.content.Context;

import unnamed.ConfControlTab;
import unnamed.R;

/** The microphone switch of the older pre-join page's bottom bar: selected while the mic is on. */
public class BottomMicControlTab extends ConfControlTab {
    public BottomMicControlTab(Context context) {
        super(context, R.string.dt_conf_control_mic_on, R.string.dt_conf_control_mic_off);
        setId(R.id.conf_mic_control_tab);
    }
}
