package com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp;

import java.io.Serializable;

/**
 * The answer to a change of transcription settings.
 */
public class MoziUpdateTranscribeSettingResultModel implements Serializable {
    public String conferenceId;
}
