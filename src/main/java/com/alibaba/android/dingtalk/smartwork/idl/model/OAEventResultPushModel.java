package com.alibaba.android.dingtalk.smartwork.idl.model;

/**
 * The server's push of a punch event's outcome ("success" once punched).
 */
public class OAEventResultPushModel {
    public String result;
    public String bizCode;
    public String corpId;
    public String outerId;
}
