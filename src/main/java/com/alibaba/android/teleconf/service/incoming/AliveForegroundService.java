package com.alibaba.android.teleconf.service.incoming;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/** Keeps the app running while a call or conference runs (started when one starts). */
public class AliveForegroundService extends Service {
    private static boolean ready;

    /** Readies the service for the app; it runs only once a call needs it. */
    public static void start(Context context) {
        ready = context != null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
