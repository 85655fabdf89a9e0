package com.dingtalk.device_setting.models;

/** One cloud setting of a badge. */
public class SettingDTO {
    public String key;
    public String value;
}
