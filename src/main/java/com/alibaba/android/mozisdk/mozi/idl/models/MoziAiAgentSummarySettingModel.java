package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/**
 * The AI summary setting of a conference: whether it runs and who receives it.
 */
public class MoziAiAgentSummarySettingModel implements Serializable {
    public Integer status;
    public String receiverType;
    public String receiverNick;
    public String startType;
    public String creator;
    public Integer allowAllParticipantsStart;
    /** An organisation default: "enable", "disable" or "force_enable". */
    public String value;
}
