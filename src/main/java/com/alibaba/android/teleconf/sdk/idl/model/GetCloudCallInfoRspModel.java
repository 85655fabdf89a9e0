package com.alibaba.android.teleconf.sdk.idl.model;

import java.io.Serializable;

/** A cloud call: its session, state and the numbers it links. */
public class GetCloudCallInfoRspModel implements Serializable {
    public String sessionId;
    public String status;
    public String callerNumber;
    public String calleeNumber;
}
