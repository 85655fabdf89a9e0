/*
 * Writes the SDK's log lines through android.util.Log. Every method except logThrowable joins its
 * parts into one message. debug logs at debug level, warn at warn level, and e and errorAll at
 * error level; info, log, logAll, print and message all log at info level.
 */
package com.alibaba.android.mozisdk.utils;

import android.util.Log;

/**
 * Log of the conference SDK. Each call joins its message parts into one line under the tag.
 */
public final class DDLog {

    private DDLog() {
    }

    /**
     * Concatenates the parts with no separator: a Throwable adds its full stack trace, and any
     * other part adds its String.valueOf text, so a null part shows as "null". A null array gives
     * an empty message.
     */
    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                if (part instanceof Throwable) {
                    sb.append(Log.getStackTraceString((Throwable) part));
                } else {
                    sb.append(part);
                }
            }
        }
        return sb.toString();
    }

    public static void debug(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void info(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void log(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void logAll(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void print(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void message(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void warn(String tag, Object... parts) {
        Log.w(tag, join(parts));
    }

    public static void e(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }

    public static void errorAll(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }

    public static void logThrowable(String tag, Throwable t) {
        Log.e(tag, Log.getStackTraceString(t));
    }
}
