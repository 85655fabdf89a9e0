package com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp;

import java.io.Serializable;

/**
 * A request to start transcribing a conference.
 */
public class MoziStartTranscribeRequestModel implements Serializable {
    public String requestId;
    public String conferenceId;
    public String scene;
    public boolean autoStart;
}
