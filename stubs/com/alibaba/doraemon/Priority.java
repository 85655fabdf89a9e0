/*
 * Stand-in for the app framework's task priority, used by its threads and requests.
 */
package com.alibaba.doraemon;

public enum Priority {
    LOW(android.os.Process.THREAD_PRIORITY_BACKGROUND),
    NORMAL(android.os.Process.THREAD_PRIORITY_DEFAULT);

    /** The android thread priority a task of this priority runs at. */
    public final int threadPriority;

    Priority(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}
