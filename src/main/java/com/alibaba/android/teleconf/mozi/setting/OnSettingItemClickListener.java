package com.alibaba.android.teleconf.mozi.setting;

/** Told which settings entry was picked. */
public interface OnSettingItemClickListener {
    void onSettingItemClick(SettingItemId id);
}
