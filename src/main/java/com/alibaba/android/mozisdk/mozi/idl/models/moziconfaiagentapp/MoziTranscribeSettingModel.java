package com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp;

import java.io.Serializable;

/**
 * Transcription settings of a conference.
 */
public class MoziTranscribeSettingModel implements Serializable {
    public Integer allowAllParticipantsStart;
}
