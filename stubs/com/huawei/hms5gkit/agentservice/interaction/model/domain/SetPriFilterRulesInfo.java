/*
 * Stand-in for the Huawei 5G modem kit's priority filter rules request (com.huawei.hms5gkit, a
 * vendor SDK no registry serves): the rules and how many of them are valid.
 */
package com.huawei.hms5gkit.agentservice.interaction.model.domain;

public class SetPriFilterRulesInfo {
    private int validRulesNum;
    private IpFilterRulesInfo[] ipFilterRulesInfo;

    public void setValidRulesNum(int validRulesNum) {
        this.validRulesNum = validRulesNum;
    }

    public void setIpFilterRulesInfo(IpFilterRulesInfo[] ipFilterRulesInfo) {
        this.ipFilterRulesInfo = ipFilterRulesInfo;
    }
}
