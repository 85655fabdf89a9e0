package com.alibaba.android.mozisdk.audio;

/**
 * Told when audio devices come, go, or the active one changes.
 */
public interface AudioDeviceListener {
    void onAudioDeviceChange(AbstractAudioDevice currentDevice);

    void onAudioDeviceAvailable(AbstractAudioDevice availableDevice);

    void onAudioDeviceUnavailable(AbstractAudioDevice unavailableDevice);
}
