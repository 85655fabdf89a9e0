/*
 * Stand-in for the app framework's thread artifact: runs tasks in the background. Tasks of a named
 * group share one pool whose size is the group's concurrency (setGroupConcurrents); tasks outside a
 * group share an unbounded cached pool. Each task runs at the thread's priority.
 */
package com.alibaba.doraemon.threadpool;

import com.alibaba.doraemon.Priority;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Thread {
    public static final String THREAD_ARTIFACT = "THREAD";

    private static final ExecutorService SHARED = Executors.newCachedThreadPool();
    private static final Map<String, ThreadPoolExecutor> GROUPS = new ConcurrentHashMap<>();

    private String group;
    private Priority priority = Priority.NORMAL;

    public void addThread2Group(String group) {
        this.group = group;
    }

    public void setGroupConcurrents(int concurrents) {
        if (group != null && concurrents > 0) {
            ThreadPoolExecutor pool = pool(group);
            synchronized (pool) {
                if (concurrents > pool.getMaximumPoolSize()) {
                    pool.setMaximumPoolSize(concurrents);
                    pool.setCorePoolSize(concurrents);
                } else {
                    pool.setCorePoolSize(concurrents);
                    pool.setMaximumPoolSize(concurrents);
                }
            }
        }
    }

    public void setPriority(Priority priority) {
        if (priority != null) {
            this.priority = priority;
        }
    }

    public void start(final Runnable task) {
        if (task == null) {
            return;
        }
        final int threadPriority = priority.threadPriority;
        Runnable run = new Runnable() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(threadPriority);
                task.run();
            }
        };
        (group != null ? pool(group) : SHARED).execute(run);
    }

    private static ThreadPoolExecutor pool(String group) {
        return GROUPS.computeIfAbsent(group, g -> {
            ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
            pool.allowCoreThreadTimeOut(true);
            return pool;
        });
    }
}
