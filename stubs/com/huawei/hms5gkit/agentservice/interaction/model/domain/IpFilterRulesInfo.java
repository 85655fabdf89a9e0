/*
 * Stand-in for the Huawei 5G modem kit's IP filter rule (com.huawei.hms5gkit, a vendor SDK no
 * registry serves): which source address and ports a rule matches, and the priority it gives.
 */
package com.huawei.hms5gkit.agentservice.interaction.model.domain;

public class IpFilterRulesInfo {
    private int opSrcIpAddr;
    private int opSrcPort;
    private String srcIpAddr;
    private short srcPortMin;
    private short srcPortMax;
    private int priorityType;

    public void setOpSrcIpAddr(int opSrcIpAddr) {
        this.opSrcIpAddr = opSrcIpAddr;
    }

    public void setOpSrcPort(int opSrcPort) {
        this.opSrcPort = opSrcPort;
    }

    public void setSrcIpAddr(String srcIpAddr) {
        this.srcIpAddr = srcIpAddr;
    }

    public void setSrcPortMin(short srcPortMin) {
        this.srcPortMin = srcPortMin;
    }

    public void setSrcPortMax(short srcPortMax) {
        this.srcPortMax = srcPortMax;
    }

    public void setPriorityType(int priorityType) {
        this.priorityType = priorityType;
    }
}
