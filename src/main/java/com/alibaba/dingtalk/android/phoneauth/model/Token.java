package com.alibaba.dingtalk.android.phoneauth.model;

/** A SIM sign-in token that the carrier hands out for the number in the device. */
public class Token {
    public String token;
}
