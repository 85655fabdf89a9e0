package com.alibaba.android.mozisdk.mozi.client.subscribe;

/**
 * How the audio of a meeting is forwarded to this device (`Subscriber#getAudioForwardMode`).
 */
public enum ForwardMode {
}
