/*
 * Stand-in for the security SDK's watched TelephonyManager calls: each does what the plain call does.
 */
package com.alibaba.wireless.security.aopsdk.replace.android.telephony;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;

import java.util.concurrent.Executor;

public final class TelephonyManager {
    private TelephonyManager() {
    }

    public static void listen(android.telephony.TelephonyManager manager, PhoneStateListener listener, int events) {
        manager.listen(listener, events);
    }

    public static void registerTelephonyCallback(android.telephony.TelephonyManager manager, Executor executor,
            TelephonyCallback callback) {
        manager.registerTelephonyCallback(executor, callback);
    }
}
