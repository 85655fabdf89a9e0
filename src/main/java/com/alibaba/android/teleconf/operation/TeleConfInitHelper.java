package com.alibaba.android.teleconf.operation;

import com.alibaba.android.mozisdk.ConfEngine;

/** Readies the conference engine in the background once the module starts. */
public class TeleConfInitHelper {
    private static final TeleConfInitHelper INSTANCE = new TeleConfInitHelper();

    public static TeleConfInitHelper getInstance() {
        return INSTANCE;
    }

    public void init() {
        ConfEngine.getInstance();
    }
}
