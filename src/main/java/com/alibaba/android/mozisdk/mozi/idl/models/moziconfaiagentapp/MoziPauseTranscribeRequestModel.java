package com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp;

import java.io.Serializable;

/**
 * A request to pause transcribing a conference.
 */
public class MoziPauseTranscribeRequestModel implements Serializable {
    public String requestId;
    public String conferenceId;
    public String scene;
}
