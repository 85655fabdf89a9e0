/*
 * Stand-in for the security SDK's watched Build fields: the device's own values.
 */
package com.alibaba.wireless.security.aopsdk.replace.android.os;

public final class Build {
    public static final String BRAND = android.os.Build.BRAND;
    public static final String MODEL = android.os.Build.MODEL;

    private Build() {
    }

    public static String getMODEL() {
        return android.os.Build.MODEL;
    }
}
