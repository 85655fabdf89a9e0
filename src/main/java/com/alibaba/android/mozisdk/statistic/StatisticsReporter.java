package com.alibaba.android.mozisdk.statistic;

import android.util.Log;

import java.util.Map;

/**
 * Statistics events of the conference engine, written to the log with the context of the session
 * they belong to.
 */
public class StatisticsReporter {
    private static final StatisticsReporter INSTANCE = new StatisticsReporter();

    public static StatisticsReporter getInstance() {
        return INSTANCE;
    }

    public void commitEvent(Map<String, String> context, String event) {
        Log.i("ConfStatistics", event + (context == null ? "" : " " + context));
    }
}
