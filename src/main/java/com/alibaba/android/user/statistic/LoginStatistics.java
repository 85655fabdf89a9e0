package com.alibaba.android.user.statistic;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.Logger;

/**
 * Times the user's flows (sign-in, profile changes, loading the friends list, ...): a flow gets an
 * id, begins, may time named steps, and ends as a success or a failure with its code; the outcome
 * and the time it took are written to the log.
 */
public class LoginStatistics {
    private static final String TAG = "LoginStatistics";
    private static final LoginStatistics INSTANCE = new LoginStatistics();

    private final AtomicLong sequence = new AtomicLong();
    private final Map<String, Long> started = new ConcurrentHashMap<>();
    private final Map<String, Long> stepsStarted = new ConcurrentHashMap<>();

    public static LoginStatistics getInstance() {
        return INSTANCE;
    }

    /** A new id for a run of the flow of that name (and sub-flow). */
    public String genStatisticId(String name, String sub) {
        return name + "/" + sub + "#" + sequence.incrementAndGet();
    }

    public String genStatisticId(String name) {
        return name + "#" + sequence.incrementAndGet();
    }

    public void begin(String id) {
        if (id != null) {
            started.put(id, SystemClock.elapsedRealtime());
        }
    }

    public void beginSub(String id, String step) {
        if (id != null) {
            stepsStarted.put(id + ":" + step, SystemClock.elapsedRealtime());
        }
    }

    public void endSub(String id, String step) {
        Long start = id == null ? null : stepsStarted.remove(id + ":" + step);
        if (start != null) {
            Logger.info(TAG, id + " step " + step + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    public void commitSuccess(String id) {
        Long start = id == null ? null : started.remove(id);
        if (start != null) {
            Logger.info(TAG, id + " succeeded in " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    public void commitFailed(String id, String code) {
        commitFailed(id, code, null);
    }

    public void commitFailed(String id, String code, String reason) {
        Long start = id == null ? null : started.remove(id);
        if (start != null) {
            Logger.info(TAG, id + " failed (" + code + ", " + reason + ") after " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
