package com.alibaba.android.teleconf.mozi.biz.aiagent.idl.model;

import java.io.Serializable;

/** The result of an intent the meeting's AI agent carried out. */
public class MoziConfAIAgentExecuteResultPushModel implements Serializable {
    public String conferenceId;
    public String intent;
    public String result;
}
