package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The user's organisations that hold a meeting licence. */
public class MoziQueryOrgLicenseInfoListResultModel implements Serializable {
    public List<MoziOrgLicenseInfoModel> orgLicenseInfoList = new ArrayList<>();
}
