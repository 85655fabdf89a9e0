package com.dingtalk.dtiot_file.models;

/** The file server's answer to moving files into a group: how many moved. */
public class BatchUpdateFileToGroupResultModel {
    public Integer successCount;
}
