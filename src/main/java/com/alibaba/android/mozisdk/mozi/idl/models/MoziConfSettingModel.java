package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/**
 * Settings of a conference.
 */
public class MoziConfSettingModel implements Serializable {
    public MoziAiAgentSummarySettingModel aiAgentSummarySetting;
    /** Whether joiners wait in the waiting room until the host lets them in. */
    public Boolean waitingRoomEnabled;
    /** Whether a member may be in the conference from several devices at once. */
    public Boolean multiClientEnabled;
}
