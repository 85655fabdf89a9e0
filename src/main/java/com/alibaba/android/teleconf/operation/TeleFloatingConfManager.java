package com.alibaba.android.teleconf.operation;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.v3.minimize.floatview.TeleConfFloatManager;

/**
 * The floating window of a minimised conference: it is shown only while a conference runs, by
 * the conference float manager.
 */
public class TeleFloatingConfManager extends BaseFloatingManager {
    private static final TeleFloatingConfManager INSTANCE = new TeleFloatingConfManager();

    public static TeleFloatingConfManager getInstance() {
        return INSTANCE;
    }

    public void showFloating(FloatingType type) {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        showing = session != null ? type : null;
        if (session != null) {
            TeleConfFloatManager.getInstance().showFloatView(session);
        }
    }
}
