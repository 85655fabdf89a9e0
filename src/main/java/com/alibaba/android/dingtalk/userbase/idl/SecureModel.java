package com.alibaba.android.dingtalk.userbase.idl;

import java.io.Serializable;
import java.util.List;

/** The device facts sent with a sign-in request: the accounts signed in here before and the SIM number. */
public class SecureModel implements Serializable {
    public String deviceId;
    public List<Long> loginOpenIds;
    public String simPhoneNumber;
}
