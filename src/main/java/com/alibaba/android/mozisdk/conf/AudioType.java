package com.alibaba.android.mozisdk.conf;

/**
 * Where a conference plays and picks up sound.
 */
public enum AudioType {
    None,
    Speaker,
    Receiver,
    Bluetooth,
    UsbAudioInput
}
