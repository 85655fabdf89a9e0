package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/** An organisation's defaults for its members; null where it has set none. */
public class MoziUserDefaultOrgSettingsQueryResultModel implements Serializable {
    public MoziAiAgentSummarySettingModel aiAgentSummarySetting;
}
