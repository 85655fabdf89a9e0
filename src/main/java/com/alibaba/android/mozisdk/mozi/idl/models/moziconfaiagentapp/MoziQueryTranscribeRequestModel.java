package com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp;

import java.io.Serializable;

/**
 * A question about a conference's transcription.
 */
public class MoziQueryTranscribeRequestModel implements Serializable {
    public String requestId;
    public String conferenceId;
    public String scene;
}
