package com.alibaba.android.dingtalk.alpha;

/**
 * The pairing of a meeting device with this phone: its state (running, in the foreground) and its
 * timers (the overall timeout and the wait of a device meshing on its own).
 */
public class AlphaInterface {
    /** Why pairing stopped: a code and a message. */
    public enum ErrorCode {
        ERROR_CODE_TIMEOUT(1, "pairing timed out"),
        ERROR_CODE_START_PORTAL(2, "the network needs a sign-in page");

        public final int mCode;
        public final String mMsg;

        ErrorCode(int code, String msg) {
            this.mCode = code;
            this.mMsg = msg;
        }
    }

    private boolean running;
    private boolean foreground;
    private boolean timeoutRunning;
    private boolean aloneRunning;

    public synchronized void start(boolean inForeground) {
        running = true;
        foreground = inForeground;
        timeoutRunning = true;
    }

    public synchronized boolean isAlphaRunning() {
        return running;
    }

    public synchronized boolean isForeground() {
        return foreground;
    }

    public synchronized void stopTimeoutTask() {
        timeoutRunning = false;
    }

    public synchronized void startAloneTask() {
        aloneRunning = true;
    }

    public synchronized void stopAloneTask() {
        aloneRunning = false;
    }

    /** Ends the pairing: nothing runs any more. */
    public synchronized void reset() {
        running = false;
        timeoutRunning = false;
        aloneRunning = false;
    }
}
