package com.alibaba.dingtalk.telebase.models;

/** The work SIM card settings: the user's own switch and the organisation's. */
public class DingSimCardBaseSetting {
    public String personal;
    public String global;
}
