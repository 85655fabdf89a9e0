package com.alibaba.android.teleconf.operation;

/** The call start-up state of the module, dropped when the user signs out. */
public class TeleConfCallHelper {
    private static TeleConfCallHelper instance;

    public static synchronized TeleConfCallHelper getInstance() {
        if (instance == null) {
            instance = new TeleConfCallHelper();
        }
        return instance;
    }

    public void release() {
        synchronized (TeleConfCallHelper.class) {
            instance = null;
        }
    }
}
