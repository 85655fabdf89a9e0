package com.alibaba.android.dingtalkbase.tools;

import android.content.Context;
import android.content.Intent;

import unnamed.ResourceUtils;

/**
 * Restarts the app: starts its launcher activity in a new task and ends this process, so that
 * settings read at start (such as the feed's tenant) take effect.
 */
public final class ProcessRebootManager {
    private static final ProcessRebootManager INSTANCE = new ProcessRebootManager();

    public enum RebootScene {
        SCENE_FORCE
    }

    public static ProcessRebootManager getInstance() {
        return INSTANCE;
    }

    public void reboot(boolean killProcess, RebootScene scene) {
        Context context = ResourceUtils.getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(launch);
        }
        if (killProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
