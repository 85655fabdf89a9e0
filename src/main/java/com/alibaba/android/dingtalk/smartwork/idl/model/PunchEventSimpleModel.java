package com.alibaba.android.dingtalk.smartwork.idl.model;

/** A punch event named by its outer id and business code. */
public class PunchEventSimpleModel {
    public String outerId;
    public String bizCode;
}
