package com.alibaba.android.teleconf.operation;

import android.content.Intent;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * Voice calls between two people: whether one runs now, and the intents that ask for one.
 */
public class TeleConfVoipHelper {
    private static TeleConfVoipHelper instance;

    private boolean initialized;

    public static synchronized TeleConfVoipHelper getInstance() {
        if (instance == null) {
            instance = new TeleConfVoipHelper();
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    public void init() {
        initialized = true;
    }

    /** A voice call runs while the current session is a two-party call. */
    public static boolean isVoipActive() {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        return session != null && session.isP2P();
    }

    /** An intent that asks to hang up ends the running call. */
    public static void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session != null && "hangup".equals(intent.getStringExtra("voip_action"))) {
            session.leave();
        }
    }
}
