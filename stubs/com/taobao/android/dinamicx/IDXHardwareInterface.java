package com.taobao.android.dinamicx;

/**
 * Stands in for the dynamic-template engine's hardware query: the device level, 0 high, 1 medium,
 * 2 low, -1 unknown.
 */
public interface IDXHardwareInterface {
    int getDeviceLevel();
}
