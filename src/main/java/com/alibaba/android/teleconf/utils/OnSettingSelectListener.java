package com.alibaba.android.teleconf.utils;

/** Told that a settings switch (by its view id) was turned on or off. */
public interface OnSettingSelectListener {
    void onSelectChanged(int id, boolean selected);
}
