/*
 * Stand-in for the app framework's CommonUtils: stack traces as text, string joining, target SDK
 * checks, the exact-alarm check and the main-thread assertion.
 */
package com.alibaba.doraemon.utils;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static String getStackMsg(Throwable throwable) {
        return throwable == null ? "" : Log.getStackTraceString(throwable);
    }

    public static String getAppendString(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public static int getTargetSdkVersion(Context context) {
        return context == null ? 0 : context.getApplicationInfo().targetSdkVersion;
    }

    public static boolean isTarget30FeatureEnable(Context context) {
        return getTargetSdkVersion(context) >= Build.VERSION_CODES.R;
    }

    public static boolean canScheduleExactAlarms(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        AlarmManager alarmManager = context == null ? null : context.getSystemService(AlarmManager.class);
        return alarmManager != null && alarmManager.canScheduleExactAlarms();
    }

    public static void throwExceptionNotMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must be called on the main thread");
        }
    }
}
