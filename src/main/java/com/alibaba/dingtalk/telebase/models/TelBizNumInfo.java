package com.alibaba.dingtalk.telebase.models;

/** The user's business call number, valid once the organisation has given one. */
public class TelBizNumInfo {
    public boolean mBeValid;
    public String mBizNum;
}
