package com.alibaba.android.mozisdk.conf.service;

import com.alibaba.android.mozisdk.conf.ConfMember;

import java.util.List;

import unnamed.OnActiveChangeListener;
import unnamed.OnSpeakerChangeListener;
import unnamed.StreamConfig;

/**
 * A conference session's active-speaker detection: who speaks by the media's voice activity
 * (one member) and by the server's signal (a list, first the loudest).
 */
public interface VoiceActiveDetectService {
    void setDetectSubscribeOption(StreamConfig streamConfig);

    StreamConfig getDetectSubscribeOption();

    String getActiveSource();

    ConfMember getActiveMember();

    boolean isVadStreamActivated();

    boolean isSpeaking(ConfMember member);

    boolean isServiceAvailable();

    void setDetectEnable(boolean enabled);

    void addListener(OnActiveChangeListener listener);

    void removeListener(OnActiveChangeListener listener);

    void addSpeakerChangeListener(OnSpeakerChangeListener listener);

    void removeSpeakerChangeListener(OnSpeakerChangeListener listener);

    void addVadStreamConsumer(String from);

    void removeVadStreamConsumer(String from);

    List<ConfMember> getSignalSpeakers();

    List<ConfMember> getLastSignalSpeakers();
}
