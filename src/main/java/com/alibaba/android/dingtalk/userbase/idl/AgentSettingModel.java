package com.alibaba.android.dingtalk.userbase.idl;

import java.io.Serializable;

/**
 * One mail server of an organization: which kind, where, and whether over SSL.
 */
public class AgentSettingModel implements Serializable {

    public AgentSettingTypeEnum type;
    public String host;
    public int port;
    public boolean ssl;
}
