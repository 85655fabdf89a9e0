package com.alibaba.android.mozisdk.mozi.client.screencast;

/** The sharing of this device's screen into a conference. */
public interface ScreenCaster {
    boolean isScreencasting();

    void stopScreencast();
}
