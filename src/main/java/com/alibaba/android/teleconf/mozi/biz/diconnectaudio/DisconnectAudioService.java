package com.alibaba.android.teleconf.mozi.biz.diconnectaudio;

/** A session's leaving of the meeting's audio while staying in the meeting. */
public interface DisconnectAudioService {
}
