package com.alibaba.android.dingtalkim.base.voice.v2;

import unnamed.TranscribeSessionCallback;

/**
 * Records speech and turns it into text while it records: start a session, stop it, and hear of
 * its start, text, volume, end and errors; the recording stays in a file.
 */
public interface VoiceTranscriberInterface {

    interface OnFunctionListener {
        void onStartTranscribe();

        void onTranscribe(String text);

        void onStop();

        void onError(int errorCode, String errorMsg);

        void onVolumeChange(int volume);
    }

    void setOnFunctionListener(OnFunctionListener listener);

    void start(TranscribeSessionCallback session, Object extra, boolean record);

    void stop();

    /** The file of the last recording, or null. */
    String getRecordFilePath();
}
