package com.dingtalk.dtiot_device_task.models;

/** A firmware upgrade task: the task and where its package is downloaded from. */
public class UpgradeVersionTaskDTO {
    public DeviceTaskDTO deviceTask;
    public String packageDownloadUrl;
}
