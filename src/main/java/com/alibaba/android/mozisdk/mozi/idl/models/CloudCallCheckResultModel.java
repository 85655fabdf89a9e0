package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/** Whether a cloud call may start (code 0), else the message and page to show. */
public class CloudCallCheckResultModel implements Serializable {
    public Integer code;
    public String popUpMsg;
    public String url;
    public String mobileUrl;
    public String alertType;
}
