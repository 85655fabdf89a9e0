package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryOrgLicenseInfoListRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryOrgLicenseInfoListResultModel;
import com.alibaba.android.mozisdk.utils.RequestCallback;

/** The meeting server's paid-function service: the user's organisations that hold a meeting licence. */
public interface MoziFunctionAppService {
    void queryOrgLicenseInfoList(MoziQueryOrgLicenseInfoListRequestModel request, RequestCallback<MoziQueryOrgLicenseInfoListResultModel> callback);
}
