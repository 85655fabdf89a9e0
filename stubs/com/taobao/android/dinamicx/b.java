package com.taobao.android.dinamicx;

/**
 * Stands in for the dynamic-template engine's global settings (the engine's member names kept as
 * its callers use them): {@link #c()} is the hardware query set up by the app, null until one is.
 */
public final class b {
    private static volatile IDXHardwareInterface hardware;

    private b() {
    }

    public static IDXHardwareInterface c() {
        return hardware;
    }

    public static void setHardwareInterface(IDXHardwareInterface hardwareInterface) {
        hardware = hardwareInterface;
    }
}
