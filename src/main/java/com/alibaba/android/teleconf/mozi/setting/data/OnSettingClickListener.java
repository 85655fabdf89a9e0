package com.alibaba.android.teleconf.mozi.setting.data;

/** Told which settings row (by its view id) was tapped. */
public interface OnSettingClickListener {
    void onClick(int id);
}
