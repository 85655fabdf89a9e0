package com.alibaba.android.dingtalk.smartwork.punchevent.idl.model;

import com.alibaba.android.dingtalk.smartwork.idl.model.PoiCheckResultModel;
import com.alibaba.android.dingtalk.smartwork.idl.model.SecurityInfoModel;

import java.util.Map;

/** A punch event as uploaded: its keys, organisation, checks and the device's security data. */
public class PunchEventUploadModel {
    public String outerId;
    public String bizCode;
    public String corpId;
    public Map<String, String> extendMap;
    public String umidToken;
    public String deviceId;
    public SecurityInfoModel securityInfo;
    public PoiCheckResultModel poiCheckResultModel;
}
