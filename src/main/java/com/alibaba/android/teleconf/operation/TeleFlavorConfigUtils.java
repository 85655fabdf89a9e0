package com.alibaba.android.teleconf.operation;

/**
 * What this build of the app offers: phone conferences (calls that ring people's phones) need the
 * organisation's call licence, which no build is given here, so they are not offered.
 */
public final class TeleFlavorConfigUtils {
    private TeleFlavorConfigUtils() {
    }

    public static boolean isTeleConfSupported() {
        return false;
    }
}
