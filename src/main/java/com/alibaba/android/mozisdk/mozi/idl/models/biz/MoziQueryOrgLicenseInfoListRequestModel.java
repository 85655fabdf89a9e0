package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import java.io.Serializable;

/** A question for the user's organisations that hold a meeting licence (those a new meeting may belong to). */
public class MoziQueryOrgLicenseInfoListRequestModel implements Serializable {
    public String requestId;
}
