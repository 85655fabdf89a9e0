package com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp;

import java.io.Serializable;

/**
 * A change of a conference's transcription settings.
 */
public class MoziUpdateTranscribeSettingRequestModel implements Serializable {
    public String requestId;
    public String conferenceId;
    public String scene;
    public MoziTranscribeSettingModel settingModel;
}
