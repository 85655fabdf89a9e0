package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import java.io.Serializable;

/** One organisation of the user and the meeting licence it holds. */
public class MoziOrgLicenseInfoModel implements Serializable {
    public String orgId;
    public String orgName;
    public String licenseType;
}
