package com.alibaba.android.teleconf.operation;

/** What the user asks to start, so a running call can say whether it may. */
public enum RequestType {
    REQUEST_CONF_VIDEO
}
