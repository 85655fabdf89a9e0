package com.alibaba.android.teleconf.operation;

import com.alibaba.android.mozisdk.ConfEngine;

/**
 * The floating window of a minimised conference: it is shown only while a conference runs.
 */
public class TeleFloatingConfManager extends BaseFloatingManager {
    private static final TeleFloatingConfManager INSTANCE = new TeleFloatingConfManager();

    public static TeleFloatingConfManager getInstance() {
        return INSTANCE;
    }

    public void showFloating(FloatingType type) {
        showing = ConfEngine.getInstance().getCurrentSession() != null ? type : null;
    }
}
