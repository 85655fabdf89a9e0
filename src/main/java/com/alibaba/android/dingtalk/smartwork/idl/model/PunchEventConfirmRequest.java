package com.alibaba.android.dingtalk.smartwork.idl.model;

/** The confirmation of a punch sent to the attendance server. */
public class PunchEventConfirmRequest {
    public String outerId;
    public String bizCode;
    public String corpId;
    public String bizContext;
    public String ppContext;
}
