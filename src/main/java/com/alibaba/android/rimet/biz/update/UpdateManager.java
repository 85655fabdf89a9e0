package com.alibaba.android.rimet.biz.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs the app's update checks, one at a time. No update server is reachable here, so every check
 * answers that the installed version is the newest; the answer comes on the main thread after the
 * call returns, as a server's would.
 */
public class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleManager running;

    public static UpdateManager a() {
        return INSTANCE;
    }

    /**
     * Starts a check for the task; false (and nothing started) while another check is running.
     */
    public synchronized boolean c(Context context, int checkType, final BleManager task) {
        if (running != null) {
            return false;
        }
        running = task;
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (UpdateManager.this) {
                    running = null;
                }
                task.onNoNewerVersion();
            }
        });
        return true;
    }
}
