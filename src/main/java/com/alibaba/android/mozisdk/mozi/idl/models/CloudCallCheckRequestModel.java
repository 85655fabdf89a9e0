package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;
import java.util.List;

/** Asks whether a cloud call (a call from an organisation's number) may start. */
public class CloudCallCheckRequestModel implements Serializable {
    public String bizNumber;
    public List<MoziConfUserModel> calleeList;
    public String extInfo;
}
