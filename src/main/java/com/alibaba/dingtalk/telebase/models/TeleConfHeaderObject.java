package com.alibaba.dingtalk.telebase.models;

/** The running conference a conversation's header offers to join. */
public class TeleConfHeaderObject {
    public String mConfId;
    public String mConfTitle;
}
