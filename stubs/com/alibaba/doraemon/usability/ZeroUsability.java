/*
 * Stand-in for the app framework's usability reporter (ZeroUsability): start, step, success,
 * failure, count and measure reports of a module's scenes. There is no collector here: each report
 * is written to the log.
 */
package com.alibaba.doraemon.usability;

import android.util.Log;

import java.util.Map;

public final class ZeroUsability {
    private static final String TAG = "ZeroUsability";

    private ZeroUsability() {
    }

    private static void report(String kind, Object... parts) {
        StringBuilder sb = new StringBuilder(kind);
        for (Object part : parts) {
            sb.append(' ').append(part);
        }
        Log.i(TAG, sb.toString());
    }

    public static void reportStart(String module, String scene) {
        report("start", module, scene);
    }

    public static void reportStart(String module, String scene, String sub) {
        report("start", module, scene, sub);
    }

    public static void reportSuccess(String module, String scene) {
        report("success", module, scene);
    }

    public static void reportFail(String module, String scene, String code, String message) {
        report("fail", module, scene, code, message);
    }

    public static void reportFail(String module, String scene, String code, String message,
            Map<String, String> dimensions) {
        report("fail", module, scene, code, message, dimensions);
    }

    public static void reportStepCount(String module, String scene, String step) {
        report("step", module, scene, step);
    }

    public static void reportStepSuccess(String module, String scene, String step) {
        report("stepSuccess", module, scene, step);
    }

    public static void reportStepFail(String module, String scene, String step, String code, String message) {
        report("stepFail", module, scene, step, code, message);
    }

    public static void reportCount(String module, String point) {
        report("count", module, point);
    }

    public static void reportCount(String module, String point, Map<String, String> dimensions,
            Map<String, String> extensions) {
        report("count", module, point, dimensions, extensions);
    }

    public static void reportCustomMeasure(String module, String point, double value,
            Map<String, String> dimensions, Map<String, String> extensions) {
        report("measure", module, point, value, dimensions, extensions);
    }
}
