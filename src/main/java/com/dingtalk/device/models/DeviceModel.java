package com.dingtalk.device.models;

import java.util.Map;

/** A badge bound to the user, as the device server keeps it. */
public class DeviceModel {
    public Long deviceId;
    public String deviceNick;
    public Integer devServId;
    public String sn;
    public String corpId;
    public String deviceSecret;
    public Integer bindTargetType;
    public String bindTargetId;
    public Map<String, String> deviceProperties;
}
