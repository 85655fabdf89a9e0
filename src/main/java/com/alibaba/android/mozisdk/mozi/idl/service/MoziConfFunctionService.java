package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoResultModel;
import com.alibaba.android.mozisdk.utils.RequestCallback;

/**
 * The meeting server's paid-function service: which licences a conference holds.
 */
public interface MoziConfFunctionService {
    /** Upgrades the conference's licence with what the attributes name (a limit card). */
    void upgradeLicense(String conferenceId, java.util.Map<String, String> attributes,
                        RequestCallback<com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziUpgradeLicenseResultModel> callback);

    void queryTranscribeLicenseInfo(MoziQueryLicenseInfoRequestModel request, RequestCallback<MoziQueryLicenseInfoResultModel> callback);
}
