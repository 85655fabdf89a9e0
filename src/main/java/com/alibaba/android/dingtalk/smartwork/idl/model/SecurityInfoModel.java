package com.alibaba.android.dingtalk.smartwork.idl.model;

/** The device security information the attendance server checks a punch with. */
public class SecurityInfoModel {
    public String securityData;
}
