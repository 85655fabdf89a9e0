package com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp;

import java.io.Serializable;

/**
 * The answer to a start of transcription.
 */
public class MoziStartTranscribeResultModel implements Serializable {
    public String conferenceId;
}
