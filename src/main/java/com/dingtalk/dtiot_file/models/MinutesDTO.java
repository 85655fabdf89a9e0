package com.dingtalk.dtiot_file.models;

/** The minutes made from a recording file. */
public class MinutesDTO {
    public String fileId;
    public String minutesId;
    public String mobileMinutesUrl;
}
