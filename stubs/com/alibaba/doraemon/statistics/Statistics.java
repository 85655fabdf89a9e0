/*
 * Stand-in for the app framework's statistics artifact. There is no collector here: registered
 * monitor points are kept, duration starts are timed, and every commit is written to the log.
 */
package com.alibaba.doraemon.statistics;

import android.os.SystemClock;
import android.util.Log;

import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Statistics {
    public static final String STATISTICS_ARTIFACT = "STATISTICS";
    private static final String TAG = "Statistics";

    private final Map<String, String> registered = new ConcurrentHashMap<>();
    private final Map<String, Long> started = new ConcurrentHashMap<>();

    public void register(String module, String point, DimensionSet dimensions, MeasureSet measures) {
        registered.put(module + "/" + point, dimensions + " " + measures);
    }

    public void commit(String module, String point, DimensionValueSet dimensions, MeasureValueSet measures) {
        Log.i(TAG, "commit " + module + "/" + point + " registered=" + registered.containsKey(module + "/" + point)
                + " " + dimensions + " " + measures);
    }

    public void commitRateSuccess(String module, String point, String arg) {
        Log.i(TAG, "success " + module + "/" + point + " " + arg);
    }

    public void commitRateFail(String module, String point, String arg, String code, String message) {
        Log.i(TAG, "fail " + module + "/" + point + " " + arg + " " + code + " " + message);
    }

    public void commitCountEvent(String module, String point, String arg, double value) {
        Log.i(TAG, "count " + module + "/" + point + " " + arg + " " + value);
    }

    public void commitStatEvent(String module, String point, Map<String, String> dimensions,
            Map<String, Double> measures) {
        Log.i(TAG, "stat " + module + "/" + point + " " + dimensions + " " + measures);
    }

    public void ctrlClicked(String page, String control, Map<String, String> params) {
        Log.i(TAG, "click " + page + "/" + control + " " + params);
    }

    public void startDurationStatistics(String module, String point, String measure) {
        started.put(module + "/" + point + "/" + measure, SystemClock.elapsedRealtime());
    }

    public void startOffLineDurationStatistics(String key) {
        started.put(key, SystemClock.elapsedRealtime());
    }

    public void startOffLineSubDurationStatistics(String key, String subKey) {
        started.put(key + "/" + subKey, SystemClock.elapsedRealtime());
    }

    /** A fault event (by its number), written to the log. */
    public void commitFaultEvent(int eventId) {
        Log.i(TAG, "fault event " + eventId);
    }
}
