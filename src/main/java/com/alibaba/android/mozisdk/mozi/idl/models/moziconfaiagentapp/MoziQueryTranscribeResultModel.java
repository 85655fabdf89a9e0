package com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp;

import java.io.Serializable;

/**
 * Whether a summary can be made of a conference's transcription.
 */
public class MoziQueryTranscribeResultModel implements Serializable {
    public boolean canCreateSummary;
}
