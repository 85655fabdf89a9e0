package com.dingtalk.device.models;

import java.util.List;

/** The device server's answer: the badges bound to the user. */
public class QueryUserBindDevicesResultModel {
    public List<DeviceModel> deviceModel;
}
