/*
 * Stand-in for the mini-app engine's executors: one background pool per executor kind.
 */
package com.alibaba.ariver.kernel.common.utils;

import android.os.Looper;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorUtils {
    private static final Map<ExecutorType, ExecutorService> POOLS = new EnumMap<>(ExecutorType.class);

    private ExecutorUtils() {
    }

    private static final android.os.Handler MAIN = new android.os.Handler(Looper.getMainLooper());

    /** Runs the task on the pool of the kind. */
    public static void execute(ExecutorType type, Runnable task) {
        pool(type).execute(task);
    }

    /** Runs the task on the main thread: at once when called there, else posted. */
    public static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** Runs the task at once when called off the main thread, else on the pool of the kind. */
    public static void runNotOnMain(ExecutorType type, Runnable task) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            task.run();
            return;
        }
        pool(type).execute(task);
    }

    private static ExecutorService pool(ExecutorType type) {
        synchronized (POOLS) {
            ExecutorService pool = POOLS.get(type);
            if (pool == null) {
                pool = Executors.newCachedThreadPool();
                POOLS.put(type, pool);
            }
            return pool;
        }
    }
}
