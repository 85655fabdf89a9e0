/*
 * Stand-in for the mini-app engine's app info: id, name, version, addresses of its package and
 * pages, its sub packages and template config.
 */
package com.alibaba.ariver.resource.api.models;

import com.alibaba.fastjson.JSONObject;

public class AppInfoModel {
    private String appId;
    private String name;
    private String version;
    private String desc;
    private String logo;
    private String fallbackBaseUrl;
    private String vhost;
    private String mainUrl;
    private String packageSize;
    private String packageUrl;
    private String status;
    private JSONObject subPackages;
    private String developerVersion;
    private TemplateConfigModel templateConfig;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFallbackBaseUrl() {
        return fallbackBaseUrl;
    }

    public void setFallbackBaseUrl(String fallbackBaseUrl) {
        this.fallbackBaseUrl = fallbackBaseUrl;
    }

    public String getVhost() {
        return vhost;
    }

    public void setVhost(String vhost) {
        this.vhost = vhost;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public JSONObject getSubPackages() {
        return subPackages;
    }

    public void setSubPackages(JSONObject subPackages) {
        this.subPackages = subPackages;
    }

    public String getDeveloperVersion() {
        return developerVersion;
    }

    public void setDeveloperVersion(String developerVersion) {
        this.developerVersion = developerVersion;
    }

    public TemplateConfigModel getTemplateConfig() {
        return templateConfig;
    }

    public void setTemplateConfig(TemplateConfigModel templateConfig) {
        this.templateConfig = templateConfig;
    }
}
