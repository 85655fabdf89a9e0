/*
 * Stand-in for the app framework's user-tracking helper (DoraemonUT): page enter/leave, clicks,
 * exposures and custom events. There is no tracking service here: each event is written to the log.
 */
package com.alibaba.doraemon.impl.statistics.ut;

import android.util.Log;
import android.view.View;

import java.util.Map;

public final class DoraemonUT {
    private static final String TAG = "DoraemonUT";

    private DoraemonUT() {
    }

    private static void track(String kind, Object... parts) {
        StringBuilder sb = new StringBuilder(kind);
        for (Object part : parts) {
            sb.append(' ').append(part);
        }
        Log.i(TAG, sb.toString());
    }

    public static void enterPage(Object page, String pageName, Map<String, String> params) {
        track("enterPage", pageName, params);
    }

    public static void leavePage(Object page, String pageName, Map<String, String> params) {
        track("leavePage", pageName, params);
    }

    public static void trackPageEnter(Object page, String pageName, Map<String, String> params) {
        track("pageEnter", pageName, params);
    }

    /** The page's arguments given as the extras it was opened with. */
    public static void trackPageEnter(Object page, String pageName, android.os.Bundle extras) {
        track("pageEnter", pageName, extras);
    }

    public static void updatePageSpmCnt(Object page, String spmCnt, Map<String, String> params) {
        track("spmCnt", spmCnt, params);
    }

    public static void customEvent(String pageName, String event, Map<String, String> params) {
        track("custom", pageName, event, params);
    }

    public static void itemClicked(String pageName, String control, Map<String, String> params) {
        track("click", pageName, control, params);
    }

    public static void exposureManual(String pageName, String control, String arg1, String arg2,
            Map<String, String> params) {
        track("exposure", pageName, control, arg1, arg2, params);
    }

    public static void uploadClickProps(View view, String control, Map<String, String> params, String spm) {
        track("click", control, params, spm);
    }

    public static void uploadClickPropsWithSpmD(View view, String control, Map<String, String> params, String spmD) {
        track("click", control, params, spmD);
    }
}
