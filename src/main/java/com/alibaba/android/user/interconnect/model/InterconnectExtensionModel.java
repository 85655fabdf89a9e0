package com.alibaba.android.user.interconnect.model;

/** What an interconnected network says of a user: the user's organisation there and the network's domain. */
public class InterconnectExtensionModel {
    public String orgName;
    public String domain;
}
