/*
 * Stand-in for the app framework's Aether: its thread pool, which runs tasks off the main thread.
 */
package com.alibaba.aether.api;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Aether {

    private static final ThreadPool POOL = new ThreadPool();

    public static ThreadPool getThreadPool() {
        return POOL;
    }

    /** Runs tasks on background threads. */
    public static class ThreadPool {

        private final ExecutorService executor = Executors.newCachedThreadPool();

        public void start(Runnable task) {
            executor.execute(task);
        }
    }
}
