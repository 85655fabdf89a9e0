package com.alibaba.dingtalk.startup.process;

/**
 * The processes a start-up task runs in.
 */
public enum Process {
    /** The app's main process, named after its package. */
    MAIN,
    /** Every process of the app. */
    ANY_PROCESS;

    /** Whether a task of this kind runs in the process of the given name. */
    public boolean matches(String processName, String packageName) {
        return this == ANY_PROCESS || packageName.equals(processName);
    }
}
