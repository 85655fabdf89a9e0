package com.alibaba.android.dingtalk.smartwork.idl.model;

import unnamed.CheckResultModel;

/** The Bluetooth check of a punch: the beacon device found and its protocol data. */
public class BleCheckResultModel extends CheckResultModel {
    public String deviceUid;
    public Long devId;
    public Long devServiceId;
    public Integer major;
    public Integer minor;
    public byte[] retainData;
    public Integer protocolVersion;
    public String protocolModel;
}
