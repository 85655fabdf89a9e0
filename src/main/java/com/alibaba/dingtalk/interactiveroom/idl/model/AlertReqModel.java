package com.alibaba.dingtalk.interactiveroom.idl.model;

/**
 * The request of an interactive-room alert.
 */
public class AlertReqModel {
    public String roomEntityId;
    public String roomId;
    public String apnBiz;
    public String rpcUuid;
}
