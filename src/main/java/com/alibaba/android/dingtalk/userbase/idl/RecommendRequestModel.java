package com.alibaba.android.dingtalk.userbase.idl;

/** A request for recommended contacts: the business, the scene and the kind of recommendation. */
public class RecommendRequestModel {
    public String bizType;
    public String scene;
    public String recommendType;
}
