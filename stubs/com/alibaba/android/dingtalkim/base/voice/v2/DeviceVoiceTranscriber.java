/*
 * Stand-in for the device's speech transcriber (microphone and speech engine): no speech engine
 * runs here and nothing is recorded. A session that starts is timed; when it stops, its text is
 * made from its length (as the speech recognizer's stand-in VoiceRecognizer makes it, saying that
 * no engine ran) before it ends.
 */
package com.alibaba.android.dingtalkim.base.voice.v2;

import android.os.SystemClock;

import com.alibaba.wukong.im.translate.VoiceRecognizer;

import unnamed.TranscribeSessionCallback;

public class DeviceVoiceTranscriber implements VoiceTranscriberInterface {

    private OnFunctionListener listener;
    private TranscribeSessionCallback session;
    private long startTime;

    @Override
    public void setOnFunctionListener(OnFunctionListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(TranscribeSessionCallback session, Object extra, boolean record) {
        this.session = session;
        startTime = SystemClock.uptimeMillis();
        if (listener != null) {
            listener.onStartTranscribe();
        }
    }

    @Override
    public void stop() {
        TranscribeSessionCallback ended = session;
        session = null;
        if (listener == null) {
            return;
        }
        if (ended != null) {
            listener.onTranscribe(VoiceRecognizer.text(SystemClock.uptimeMillis() - startTime));
        }
        listener.onStop();
    }

    @Override
    public String getRecordFilePath() {
        return null;
    }
}
