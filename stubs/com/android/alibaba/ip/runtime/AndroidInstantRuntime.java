/*
 * Stand-in for the hot-patch runtime's AndroidInstantRuntime: tells a method's guard whether a patch
 * is installed for it. With no patch loader, only a non-null IpChange counts as installed.
 */
package com.android.alibaba.ip.runtime;

public final class AndroidInstantRuntime {
    private AndroidInstantRuntime() {
    }

    public static boolean support(IpChange ipChange, String methodId) {
        return ipChange != null;
    }
}
