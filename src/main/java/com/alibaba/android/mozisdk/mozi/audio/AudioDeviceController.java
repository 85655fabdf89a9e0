package com.alibaba.android.mozisdk.mozi.audio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseConfService;

/**
 * Keeps the audio state of a conference session on this device. Sound stays muted while audio is
 * disabled or interrupted; the media engine (a stand-in here) reads this state.
 */
public class AudioDeviceController extends BaseConfService implements AudioDeviceControllerService {
    private boolean audioEnabled = true;
    private boolean audioInterrupted;
    private boolean selfCallMe;
    private int pstnState;
    private List<Integer> batchContext = Collections.emptyList();

    @Override
    public synchronized void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }

    @Override
    public synchronized void setAudioInterrupted(boolean interrupted) {
        audioInterrupted = interrupted;
    }

    @Override
    public synchronized void setChangeStatusBatchContext(List<Integer> statusCodes) {
        batchContext = statusCodes == null ? Collections.<Integer>emptyList() : new ArrayList<>(statusCodes);
    }

    @Override
    public synchronized void setPstnState(int callState) {
        pstnState = callState;
    }

    @Override
    public synchronized void setSelfCallMe(boolean selfCallMe) {
        this.selfCallMe = selfCallMe;
    }

    /**
     * Whether the conference's sound plays and the microphone is heard.
     */
    public synchronized boolean isAudioActive() {
        return audioEnabled && !audioInterrupted;
    }
}
