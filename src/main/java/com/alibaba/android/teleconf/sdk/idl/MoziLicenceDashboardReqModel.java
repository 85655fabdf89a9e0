package com.alibaba.android.teleconf.sdk.idl;

import java.io.Serializable;

/** A minutes server request model (MoziLicenceDashboardReqModel). */
public class MoziLicenceDashboardReqModel implements Serializable {
    public String corpId;
    public String boardType;
    public String business;
}
