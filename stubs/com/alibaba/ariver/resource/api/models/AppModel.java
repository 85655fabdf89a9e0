/*
 * Stand-in for the mini-app engine's app model: the app's info, its extend infos and its
 * container settings.
 */
package com.alibaba.ariver.resource.api.models;

import com.alibaba.fastjson.JSONObject;

public class AppModel {
    private AppInfoModel appInfoModel;
    private JSONObject extendInfos;
    private ContainerModel containerInfo;

    public String getAppId() {
        return appInfoModel == null ? null : appInfoModel.getAppId();
    }

    public AppInfoModel getAppInfoModel() {
        return appInfoModel;
    }

    public void setAppInfoModel(AppInfoModel appInfoModel) {
        this.appInfoModel = appInfoModel;
    }

    public JSONObject getExtendInfos() {
        return extendInfos;
    }

    public void setExtendInfos(JSONObject extendInfos) {
        this.extendInfos = extendInfos;
    }

    public ContainerModel getContainerInfo() {
        return containerInfo;
    }

    public void setContainerInfo(ContainerModel containerInfo) {
        this.containerInfo = containerInfo;
    }
}
