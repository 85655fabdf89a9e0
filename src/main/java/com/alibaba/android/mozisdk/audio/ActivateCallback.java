package com.alibaba.android.mozisdk.audio;

/**
 * Told when an audio device has been made the active one.
 */
public interface ActivateCallback {
    void onActivateSuccess(AbstractAudioDevice device);
}
