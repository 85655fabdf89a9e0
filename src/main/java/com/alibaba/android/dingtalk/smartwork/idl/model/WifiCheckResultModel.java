package com.alibaba.android.dingtalk.smartwork.idl.model;

import unnamed.CheckResultModel;

/** The Wi-Fi check of a punch: the network the phone is on. */
public class WifiCheckResultModel extends CheckResultModel {
    public String macAddress;
    public String ssid;
}
