package com.alibaba.android.teleconf.mozi.dialog;

import java.util.Map;

/**
 * What a dialog button runs when it wants the button's parameters too.
 */
public abstract class DialogParamsClickRunnable implements Runnable {
    public abstract void runWithParams(Map<String, String> params);

    @Override
    public void run() {
        runWithParams(null);
    }
}
