package com.alibaba.android.teleconf.service.incoming;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Takes an incoming call while the app is in the background. */
public class TeleBackgroundIncomingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
