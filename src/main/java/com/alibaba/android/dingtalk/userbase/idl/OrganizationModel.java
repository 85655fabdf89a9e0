package com.alibaba.android.dingtalk.userbase.idl;

/** A change to an organisation sent to the server: the organisation and its new logo. */
public class OrganizationModel {
    public Long orgId;
    public String logoMediaId;
}
