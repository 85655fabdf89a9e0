package com.alibaba.laiwang.xpn;

import android.content.Context;

import java.util.Map;

/**
 * Stands in for the push SDK's helpers (push services are plain stand-ins here): the check of
 * whether the messaging SDK's start-up provider must be disabled on this device. No push service
 * runs here, so the check answers 1 (no need), and the flag it keeps is only what the app set.
 */
public final class XpnUtils {
    private static volatile boolean shouldDisableFirebase;

    private XpnUtils() {
    }

    /** 0 when the provider must be disabled on this device, 1 when not. */
    public static int checkDisableFirebase(Context context, Map<String, String> params) {
        return shouldDisableFirebase ? 0 : 1;
    }

    public static void setShouldDisableFirebase(boolean value) {
        shouldDisableFirebase = value;
    }
}
