package com.alibaba.android.mozisdk.mozi.client.vad;

/**
 * The in-meeting media client's voice activity detection (`McsClientInterface#getVadController`):
 * whether the media detects who speaks, and who hears it.
 */
public interface VadController {
    boolean isMediaVadEnabled();

    void enableMediaVad(boolean enabled);

    void addActiveChangeListener(OnActiveStreamEventListener listener);

    void removeActiveChangeListener(OnActiveStreamEventListener listener);

    void addSignalSpeakerListener(SignalSpeakerListener listener);

    void removeSignalSpeakerListener(SignalSpeakerListener listener);
}
