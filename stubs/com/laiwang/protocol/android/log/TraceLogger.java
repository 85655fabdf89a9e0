/*
 * Stand-in for the transport's trace logger: writes trace lines (plain or format strings) to the
 * log. S asks for the trace of the days up to a date to be uploaded; there is no log server here,
 * so the request itself is logged.
 */
package com.laiwang.protocol.android.log;

import android.util.Log;

import java.util.Date;
import java.util.Locale;

public final class TraceLogger {
    private static final String TAG = "TraceLogger";

    private TraceLogger() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void trace(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /** Error line. */
    public static void g(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /** Info line from a format string. */
    public static void A(String format, Object... args) {
        Log.i(TAG, String.format(Locale.ROOT, format, args));
    }

    /** Warning line from a format string. */
    public static void X(String format, Object... args) {
        Log.w(TAG, String.format(Locale.ROOT, format, args));
    }

    /** Asks for the trace of the given number of days up to the date to be uploaded. */
    public static void S(Date end, int days) {
        Log.i(TAG, "upload trace of " + days + " days up to " + end + ": no log server");
    }
}
