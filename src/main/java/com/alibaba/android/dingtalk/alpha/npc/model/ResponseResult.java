package com.alibaba.android.dingtalk.alpha.npc.model;

/**
 * The status of an answer to a device (200 is success).
 */
public class ResponseResult {
    public int code;
    public String message;
}
