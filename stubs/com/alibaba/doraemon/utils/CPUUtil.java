/*
 * Stand-in for the app framework's CPUUtil: the share of the device's CPU time (all cores) that
 * this process has used since it started, in percent.
 */
package com.alibaba.doraemon.utils;

import android.os.Process;
import android.os.SystemClock;

public final class CPUUtil {
    private CPUUtil() {
    }

    public static double getCpuUsage() {
        long wall = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        int cores = Runtime.getRuntime().availableProcessors();
        return wall <= 0 ? 0 : 100.0 * Process.getElapsedCpuTime() / wall / cores;
    }
}
