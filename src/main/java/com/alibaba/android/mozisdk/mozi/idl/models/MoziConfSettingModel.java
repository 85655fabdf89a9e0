package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/**
 * Settings of a conference.
 */
public class MoziConfSettingModel implements Serializable {
    public MoziAiAgentSummarySettingModel aiAgentSummarySetting;
}
