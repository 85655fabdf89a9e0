package com.dingtalk.dtiot_device_task.models;

/** A task the device server runs on a badge. */
public class DeviceTaskDTO {
    public String taskId;
}
