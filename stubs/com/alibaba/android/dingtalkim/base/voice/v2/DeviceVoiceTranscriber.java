/*
 * Stand-in for the device's speech transcriber (microphone and speech engine): no speech engine
 * runs here, so a session that starts ends at once with an error, and nothing is recorded.
 */
package com.alibaba.android.dingtalkim.base.voice.v2;

import unnamed.TranscribeSessionCallback;

public class DeviceVoiceTranscriber implements VoiceTranscriberInterface {

    private OnFunctionListener listener;

    @Override
    public void setOnFunctionListener(OnFunctionListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(TranscribeSessionCallback session, Object extra, boolean record) {
        if (listener != null) {
            listener.onError(-1, "no speech engine");
        }
    }

    @Override
    public void stop() {
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public String getRecordFilePath() {
        return null;
    }
}
