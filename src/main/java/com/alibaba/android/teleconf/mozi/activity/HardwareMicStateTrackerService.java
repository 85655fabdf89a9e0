package com.alibaba.android.teleconf.mozi.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Follows the device's hardware mic switch for a session; while a page holds the handle, a change
 * of the switch reaches the page's preset (mic on or off).
 */
public class HardwareMicStateTrackerService {
    private Function1<Boolean, Unit> updatePresetHandle;

    public void setUpdatePresetHandle(Function1<Boolean, Unit> handle) {
        this.updatePresetHandle = handle;
    }

    /** The hardware switch turned the mic on or off. */
    public void onHardwareMicStateChanged(boolean enabled) {
        Function1<Boolean, Unit> handle = updatePresetHandle;
        if (handle != null) {
            handle.invoke(enabled);
        }
    }
}
