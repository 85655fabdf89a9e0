package com.alibaba.dingtalk.android.phoneauth.model;

/** The number in the device's SIM as the carrier tells it, with the carrier's agreement to show. */
public class LoginPhoneInfoObject {
    public String phoneNumber;
    public String protocolName;
    public String protocolUrl;
}
