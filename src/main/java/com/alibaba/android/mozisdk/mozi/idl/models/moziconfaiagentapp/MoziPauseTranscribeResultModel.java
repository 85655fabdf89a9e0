package com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp;

import java.io.Serializable;

/**
 * The answer to a pause of transcription.
 */
public class MoziPauseTranscribeResultModel implements Serializable {
    public String conferenceId;
}
