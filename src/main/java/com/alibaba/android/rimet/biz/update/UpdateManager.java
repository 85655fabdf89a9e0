package com.alibaba.android.rimet.biz.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.rimet.server.UpdateServerStandIn;

import unnamed.VersionUtils;

/**
 * Runs the app's update checks, one at a time: the update server's newest version against the
 * installed one. The answer comes on the main thread after the call returns, as a server's would.
 */
public class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UpdateCheckTask running;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a check for the task; false (and nothing started) while another check is running.
     */
    public synchronized boolean checkForUpdate(Context context, int checkType, final UpdateCheckTask task) {
        if (running != null) {
            return false;
        }
        running = task;
        final String newest = UpdateServerStandIn.getInstance().newestVersion();
        String installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            installed = null;
        }
        final boolean newer = newest != null && VersionUtils.compareVersions(newest, installed) > 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (UpdateManager.this) {
                    running = null;
                }
                if (newer) {
                    task.onNewerVersion(newest);
                } else {
                    task.onNoNewerVersion();
                }
            }
        });
        return true;
    }
}
