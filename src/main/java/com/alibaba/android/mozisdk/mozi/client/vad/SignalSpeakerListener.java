package com.alibaba.android.mozisdk.mozi.client.vad;

import java.util.List;

/** Hears the server's list of the streams that speak, the loudest first. */
public interface SignalSpeakerListener {
    void onSignalSpeakerChange(List<String> activeStreamIds);
}
