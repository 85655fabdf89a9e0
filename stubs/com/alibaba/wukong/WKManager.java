/*
 * Stand-in for the IM SDK's manager (com.alibaba.wukong.WKManager): the server environment the
 * SDK talks to (the production one here) and the user agent it sends.
 */
package com.alibaba.wukong;

import android.content.Context;
import android.os.Build;

public final class WKManager {
    private static volatile WKConstants.Environment environment = WKConstants.Environment.ONLINE;

    private WKManager() {
    }

    public static WKConstants.Environment getEnvironment() {
        return environment;
    }

    public static String getUserAgent(Context context) {
        String pkg = context == null ? "" : context.getPackageName();
        return pkg + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
