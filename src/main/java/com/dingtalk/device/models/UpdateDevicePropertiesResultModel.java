package com.dingtalk.device.models;

/** The device server's answer to a property update: whether it was kept. */
public class UpdateDevicePropertiesResultModel {
    public Boolean success;
}
