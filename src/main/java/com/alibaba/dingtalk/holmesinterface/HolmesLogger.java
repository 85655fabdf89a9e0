package com.alibaba.dingtalk.holmesinterface;

import unnamed.Logger;

/**
 * The diagnostics log: a module, a tag and a message.
 */
public final class HolmesLogger {
    private HolmesLogger() {
    }

    public static void log(String module, String tag, String message) {
        Logger.info(module, tag, message);
    }
}
