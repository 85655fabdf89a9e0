package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.CloudCallCheckRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.CloudCallCheckResultModel;
import com.alibaba.android.mozisdk.utils.RequestCallback;

/** The meeting server's check before a cloud call. */
public interface MoziCloudCallService {
    void preCheckCloudCall(CloudCallCheckRequestModel request, RequestCallback<CloudCallCheckResultModel> callback);

    /** The user an organisation's extension number reaches; uid 0 when the number reaches none. */
    void getExtensionCallNum(long orgId, String number,
                             RequestCallback<com.alibaba.android.teleconf.sdk.idl.model.ExtensionNumModel> callback);
}
