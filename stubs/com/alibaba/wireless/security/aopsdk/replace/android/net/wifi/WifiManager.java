/*
 * Stand-in for the security SDK's watched WifiManager calls: each does what the plain call does.
 */
package com.alibaba.wireless.security.aopsdk.replace.android.net.wifi;

import android.net.wifi.WifiInfo;

public final class WifiManager {
    private WifiManager() {
    }

    public static WifiInfo getConnectionInfo(android.net.wifi.WifiManager wifiManager) {
        return wifiManager.getConnectionInfo();
    }
}
