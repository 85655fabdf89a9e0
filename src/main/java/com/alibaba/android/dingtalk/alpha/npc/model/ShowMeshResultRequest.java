package com.alibaba.android.dingtalk.alpha.npc.model;

/**
 * How meshing a device went: a result code, the organisation and device, and whether meshing has
 * ended.
 */
public class ShowMeshResultRequest {
    public int code;
    public String corpId;
    public String deviceId;
    public boolean meshEnd;

    public String getCorpId() {
        return corpId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isMeshEnd() {
        return meshEnd;
    }

    @Override
    public String toString() {
        return "ShowMeshResultRequest{code=" + code + ", corpId=" + corpId + ", deviceId=" + deviceId + ", meshEnd=" + meshEnd + '}';
    }
}
