package com.alibaba.android.dingtalkbase.unifyfloatwindow;

/**
 * The app's float windows, set up by the UI start-up task. The float windows of this build
 * (meetings, videos) manage themselves, so there is nothing to set up first.
 */
public final class FloatWindowHelper {

    private FloatWindowHelper() {
    }

    public static void init() {
    }
}
