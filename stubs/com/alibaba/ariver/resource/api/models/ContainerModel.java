/*
 * Stand-in for the mini-app engine's container settings of an app: its launch parameters and how
 * its package is downloaded.
 */
package com.alibaba.ariver.resource.api.models;

import com.alibaba.fastjson.JSONObject;

public class ContainerModel {
    private JSONObject launchParams;
    private int downloadType;

    public JSONObject getLaunchParams() {
        return launchParams;
    }

    public void setLaunchParams(JSONObject launchParams) {
        this.launchParams = launchParams;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }
}
